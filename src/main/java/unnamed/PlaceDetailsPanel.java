/*
 * Scrollable pop-up showing one place. paint lays out a bold wrapped title, a separator, the route
 * icon, an optional picture, the wrapped description and, when there are events, a schedule, then
 * records how far the content can scroll. The field cursorY is the running layout position shared
 * by paint, drawItems and drawSchedule, measured from the panel top. Content below the separator
 * is shifted up by scrollY and clipped to the content area. drawSchedule rebuilds hitAreas on
 * every paint so that pointerReleased can open the URL of a tapped event. setPlace must be called
 * before the first paint, since paint reads the place.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlaceDetailsPanel extends Drawable {
    /**
     * Schedule colours: gray for events judged over, white for the rest, and accent for those of
     * the rest that have a URL.
     */
    private static int colorWhite = 0xffffff;
    private static int colorGray = 0x545454;
    private static int colorAccent = 0x12b3f1;
    
    /**
     * Visible content box, 209 high and 290 wide, used for clipping, scroll limits and the tap
     * area.
     */
    private static int panelHeight = 209;
    private static int panelWidth = 158 + 132;
    
    /**
     * scrollY stays between 0 and maxScroll; maxScroll and overflow are recomputed on each paint.
     */
    private int scrollY;
    private int maxScroll;
    private int cursorY;
    /**
     * Y of the first line below the title separator, relative to the panel top; scrolled content
     * starts here.
     */
    private int contentTop;
    
    private boolean overflow;
    
    private Place place;
    
    private Vector hitAreas;
    
    /**
     * Reused by drawSchedule to read the current date and time.
     */
    private Calendar calendar = Calendar.getInstance();

    public PlaceDetailsPanel(int x, int y, int width, int height) {
        // The bounds are always x 156, y 60, 372 by 280; the constructor arguments do not change
        // them.
        super(156, 60, 147 + 225, 90 + 190);
        this.scrollY = 0;
        this.hitAreas = new Vector();
    }
    
    public final void paint(final Graphics g) {
        g.drawImage(Picnic.RESOURCES.getInfoWindowBackground(), 
                156, 
                60,
                Graphics.TOP | Graphics.LEFT);

        g.setColor(colorWhite);
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_LARGE);
        g.setFont(font);
        
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();
        
        final String desc = place.getName();
        // The title starts at y - 53 (7 for y 60) and x 42, wraps at width - 60 and is not
        // scrolled. The returned line position becomes cursorY.
        cursorY = drawWrappedItems(g, 
                MarkupParser.parse("<b>" + desc + "</b>"),  
                y - 53, 
                3 + 17, 
                3 + 17 + 22, 
                3 + 17 + 22, 
                width - 60);
        cursorY += font.getHeight();
        
        // The separator spans x 176 to 466, one pixel above the line below the title.
        g.drawLine(
                176, 
                this.y + cursorY - 1,
                466, 
                this.y + cursorY - 1);
        
        cursorY += 10;
        contentTop = cursorY;
        
        // Restores the clip saved on entry before drawing the unscrolled route icon, whose bottom
        // sits on the large font's baseline.
        g.setClip(clipX, clipY, clipW, clipH);
        final int topY = this.y + 4 + font.getBaselinePosition();
        g.drawImage(place.getRoute().getActiveIcon(), this.x + 20,
                topY, 
                Graphics.BOTTOM | Graphics.LEFT);

        // This clip is restored at the end of paint, after all scrolled content is drawn.
        final int clipX1 = g.getClipX();
        final int clipY1 = g.getClipY();
        final int clipW1 = g.getClipWidth();
        final int clipH1 = g.getClipHeight();
        // Scrolled content is clipped to start at contentTop so it never covers the title. The
        // box's bottom is this.y + 269 whatever contentTop is, which is 329 for y 60.
        g.setClip(
                176, 
                this.y + contentTop, 
                panelWidth, 
                panelHeight - contentTop + 60);
        
        Image placeImageIcon = ImageStore.loadImage(
                "place_icons", 
                place.getPictureUrl());
        // The picture box is at most 135 by 75.
        int imageWidth = 115 + 20;
        int imageHeight = 63 + 12;
        
        if (placeImageIcon != null) {     
            final int clipX2 = g.getClipX();
            final int clipY2 = g.getClipY();
            final int clipW2 = g.getClipWidth();
            final int clipH2 = g.getClipHeight();
            
            // A clip is added only when the picture is wider than 135 or taller than what is left
            // of the 75-pixel box after scrolling. At scrollY 30 only 45 pixels stay visible, and
            // from 75 on none do.
            if ((placeImageIcon.getWidth() > imageWidth) 
                    || (placeImageIcon.getHeight() > 
                            Math.max(0, imageHeight - scrollY))) {
                g.setClip(
                        this.x + 20, 
                        this.y + contentTop,
                        imageWidth,
                        Math.max(0, imageHeight - scrollY));
            }
            
            g.drawImage(placeImageIcon, 
                    this.x + 20, 
                    this.y + contentTop 
                            - scrollY, Graphics.LEFT | Graphics.TOP);
            
            // After drawing, the box shrinks to the picture's real width and gains a 5-pixel gap
            // below. The restore test subtracts that 5 again, and its width test stays equivalent,
            // so it matches the condition above.
            imageWidth = Math.min(placeImageIcon.getWidth(), imageWidth);
            imageHeight += 5;
            
            if ((placeImageIcon.getWidth() > imageWidth) 
                    || (placeImageIcon.getHeight() > 
                        Math.max(0, imageHeight - 5 - scrollY))) {
                g.setClip(clipX2, clipY2, clipW2, clipH2);
            }
        }
        
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_SMALL));
        final Vector items = MarkupParser.parse(place.getDescription());
        cursorY = contentTop;
        // Description lines start to the right of the picture until cursorY passes
        // forbiddenHeight, then return to x 20. A 135 by 75 box gives startX 175 and
        // forbiddenHeight 120. Without a picture every line starts at 20.
        int forbiddenHeight = imageHeight + 40;
        int startX = imageWidth + 40;
        if (placeImageIcon == null) {
            forbiddenHeight = 0;
            startX = 20;
        }
        // The wrap width is width + 2 - 64, which is 310 for a width of 372.
        drawItems(g, 
                items,
                forbiddenHeight, 
                startX, 20, width + 2 - 64);
        int imageBottom = contentTop + imageHeight;
        
        if (placeImageIcon != null) {
            // Layout continues below whichever ends lower, the text or the picture box.
            cursorY = Math.max(cursorY, imageBottom);
        }

        // One medium line height plus 5 separates a non-empty description from the schedule.
        if (items.size() != 0) {
            final Font bold = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                    Font.SIZE_MEDIUM);
            cursorY += bold.getHeight() + 5;
        }

        if (place.getItems().size() != 0) {
            drawSchedule(g);
        }
        
        // The content height below contentTop, plus one line and 7, minus the panel height. Short
        // content gives a negative value, which scroll turns into 0.
        maxScroll = cursorY + g.getFont().getHeight() - contentTop
                    - panelHeight + 7;
        overflow = (cursorY + g.getFont().getBaselinePosition() - this.y 
                > panelHeight);
        
        g.setClip(clipX1, clipY1, clipW1, clipH1);
    }
    
    /**
     * min is applied before max, so a negative maxScroll still leaves scrollY at 0. From 10, a
     * delta of 50 with maxScroll 40 gives 40.
     */
    protected final void scroll(int delta) {
        scrollY += delta;
        scrollY = Math.min(scrollY, maxScroll);
        scrollY = Math.max(scrollY, 0);
    }
    
    
    /**
     * Greedy line layout: segments sit 5 pixels apart, and a segment that would reach maxWidth
     * moves to a new line, advancing cursorY by that segment's font height. The first segment on a
     * line is always drawn even if it is too wide, so the loop always advances. Drawing is offset
     * by scrollY, and cursorY is left on the last line for the caller.
     */
    private void drawItems(final Graphics g, 
            final Vector items, 
            final int forbiddenHeight, 
            final int defaultX, 
            final int defaultY, 
            final int maxWidth) {
        int x = defaultX;
        boolean first = true;
        
        for (int i = 0, length = items.size(); i < length;) {
            final TextSegment item = (TextSegment) items.elementAt(i);
            if (!first && 
                        (x + 5 + item.measureWidth() >= maxWidth)) {
                // wrap to the next line and retry the same item
                cursorY += item.getFont().getHeight();
                
                if (cursorY > forbiddenHeight) {
                    x = 20;
                } else {
                    x = defaultX;
                }
                
                first = true;
                continue;
            }
            
            if (!first) {
                x += 5;
            }
            
            item.draw(g, this.x + x, this.y + cursorY - scrollY);
            x += item.measureWidth();
            first = false;
            ++i;
        }
    }
    
    /**
     * Same wrapping as drawItems, but from a fixed left of 42, with no scroll offset and no
     * picture indent. It moves a local cursor that shadows the field and returns it.
     */
    private int drawWrappedItems(
            final Graphics g, 
            final Vector items, 
            int cursorY, 
            final int defaultX, 
            final int defaultY, 
            final int defaultY2, 
            final int maxWidth) {
        int x = 42;
        boolean first = true;
        
        for (int i = 0, length = items.size(); i < length;) {
            final TextSegment item = (TextSegment) items.elementAt(i);
            if (!first && (x + 5 + item.measureWidth() >= maxWidth)) {
                // wrap to the next line and retry the same item
                cursorY += item.getFont().getHeight();
                
                x = 42;
                
                first = true;
                continue;
            }

            if (!first) {
                x += 5;
            }
            
            item.draw(g, this.x + x, this.y + cursorY);
            x += item.measureWidth();
            first = false;
            ++i;
        }
        
        return cursorY;
    }
    
    /**
     * For each event row: advance one line plus 10, draw a separator, advance 10 more, draw the
     * time right-aligned at x + 310 and the wrapped name to its left, then record an EventRegion
     * from the separator to one line plus 10 below. The regions are rebuilt on every paint, so
     * they follow the current scroll.
     */
    private void drawSchedule(final Graphics g) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_MEDIUM));
        g.drawString(
                "Расписание", this.x + 20, 
                this.y + cursorY - scrollY, 
                Graphics.TOP | Graphics.LEFT);
        
        final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                Font.SIZE_SMALL);
        g.setFont(smallFont);

        hitAreas.removeAllElements();
        
        calendar.setTime(new Date());
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        
        // Time of day as hhmm (14:05 gives 1405), compared with the events' start and end values.
        int currentTime = hour * 100 + minute;
        
        System.out.println(year + "  " + month + "  " + day);
        for (int i = 0, length = place.getItems().size(); i < length; ++i) {
            final EventInfo event = 
                (EventInfo) place.getItems().elementAt(i);
            
            cursorY += smallFont.getHeight() + 10;
            final int regionFrom = this.y + cursorY - scrollY;
            
            g.setColor(colorWhite);
            g.drawLine(
                    176, 
                    this.y + cursorY - scrollY,
                    466, 
                    this.y + cursorY - scrollY);
            
            cursorY += 10;
            int pieColor = colorGray;
            
            // The date is packed as year * 10000 + month * 100 + day, so integer order matches
            // calendar order. After the fixed day every event is gray, before it every event is
            // white or accent, and on that day the current time decides.
            if (year * 10000 + month * 100 + day > 20090808) {
                pieColor = colorGray;
            } else if (year * 10000 + month * 100 + day 
                    < 20090808) {
                if (event.getUrl() == null 
                        || event.getUrl().length() == 0) {
                    pieColor = colorWhite;
                } else {
                    pieColor = colorAccent;
                }
            } else {
                // On that day an event stays white if its end is later than now. If it has no end
                // (-1), it stays white when the next event has not started or has no start, or
                // when it is the last event.
                if (event.getEndTime() != -1) {
                    if (event.getEndTime() > currentTime) {
                        pieColor = colorWhite;
                    }
                } else {
                    if (i + 1 < length) {
                        final EventInfo next = (EventInfo) place.getItems()
                                .elementAt(i + 1);
                        if (next.getStartTime() > currentTime 
                                || next.getStartTime() == -1) {
                            pieColor = colorWhite;
                        }
                    } else {
                        pieColor = colorWhite;
                    }
                }
                
                if (pieColor == colorWhite 
                        && event.getUrl() != null 
                        && event.getUrl().length() != 0) {
                    pieColor = colorAccent;
                }
            }
            
            // The time uses gray only for gray events and white otherwise. The name below uses
            // pieColor, so linked events show the accent.
            if (pieColor == colorGray) {
                g.setColor(pieColor);
            } else {
                g.setColor(colorWhite);
            }
            
            int timeWidth = 0;
            if (event.getTime() != null) {
                g.drawString(
                        event.getTime(), 
                        this.x + 310,
                        this.y + cursorY - scrollY, 
                        Graphics.TOP | Graphics.RIGHT);
                timeWidth = smallFont.stringWidth(event.getTime()) + 5;
            }
            
            g.setColor(pieColor);
            // Names wrap from x 20, with the line width reduced by the time text plus 5, so they
            // do not run into the right-aligned time.
            drawItems(g, MarkupParser.parse(event.getName()), 
                    0,
                    3 + 17, 3 + 17, 
                    width - 62 - timeWidth);
            
            final int regionTo = 
                    this.y + cursorY + smallFont.getHeight() + 10 - scrollY;
            final EventRegion region = new EventRegion(this, 
                    176, 
                    regionFrom, 
                    466, 
                    regionTo, 
                    event);
            hitAreas.addElement(region);
        }
    }

    public final void pointerPressed(int x, int y) {
        
    }

    /**
     * The first region that contains the point, while the point is also inside x 176 to 466 and y
     * 120 to 329, opens its event's URL and ends the handler. A ConnectionNotFoundException also
     * ends the handler.
     */
    public final void pointerReleased(int x, int y) {
        for (int i = 0, length = hitAreas.size(); i < length; ++i) {
            final EventRegion region = 
                (EventRegion) hitAreas.elementAt(i);
            
            if (region.contains(x, y)) {
                final int xx = x;
                final int yy = y;
                
                boolean inPanel = (xx >= 176 && xx <= 176 + panelWidth 
                        && yy >= 120 
                        && yy <= 120 + panelHeight);
                
                if (inPanel) {
                    try {
                        Picnic.RESOURCES.openUrl(region.getEvent().getUrl());
                        return;
                    } catch (ConnectionNotFoundException ex) {
                        return;
                    }
                }
            }
        }
    }

    public final void pointerDragged(int x, int y) {
        
    }
    
    public final int getScrollY() {
        return scrollY;
    }
    
    public final int getMaxScroll() {
        return maxScroll;
    }
    
    public final boolean isOverflowing() {
        return overflow;
    }
    
    /**
     * Resets the scroll and hit regions for the new place; maxScroll keeps its old value until the
     * next paint.
     */
    public final void setPlace(final Place newPlace) {
        scrollY = 0;
        
        place = newPlace;
        hitAreas = new Vector();
    }
}
