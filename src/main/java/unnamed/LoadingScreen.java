/*
 * Full-screen canvas shown while loading: it draws a background, a top bar, a close button and an
 * animated indicator, which moves one frame per paint. Layout always uses 640 by 360 landscape
 * coordinates. When the screen width is not 640, the frame is drawn into an offscreen buffer and
 * blitted rotated by 90 degrees, and touch coordinates are mapped back the same way. A press picks
 * the widget under the pointer, and release and drag go to that same widget. setCancelled writes
 * the flag that isCancelled reports, and the close button's listener is given this canvas.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class LoadingScreen extends Canvas {
    private Sprite indicator;
    private InfoPanel topBar;
    private ImageButton closeButton;
    private boolean landscape;
    private Image buffer;
    
    private MarkerIcon pressedIcon;
    
    private boolean cancelled;
    
    /**
     * Landscape is chosen only for a width of exactly 640; any other width, wider ones included,
     * takes the rotated path.
     */
    protected final void sizeChanged(int width, int height) {
        if (width == 640) {
            landscape = true;
        } else {
            landscape = false;
        }
    }
    
    public LoadingScreen() {
        setFullScreenMode(true);
        
        // Offscreen target used only in portrait; it holds one full landscape frame.
        buffer = Image.createImage(640, 360);
        
        // Same width rule as sizeChanged, applied once before any size change arrives.
        if (getWidth() != 640) {
            landscape = false;
        } else {
            landscape = true;
        }
        
        
        topBar = new InfoPanel(0, 0, 640, 50);
        closeButton = new ImageButton(564, 0, Picnic.RESOURCES.getCloseButton(), 30, 6, 30, 30);
        closeButton.addListener(new CancelListener(this));
        
        
        // The indicator image is cut into 70 by 70 frames. With the default reference pixel at the
        // top-left, the sprite's corner sits at 296, 201.
        indicator = new Sprite(Picnic.RESOURCES.getLoadingIndicator(), 70, 70);
        indicator.setRefPixelPosition(296, 201);
        
        // The RepaintThread is started only after every field that paint uses has been set.
        final RepaintThread thread = new RepaintThread(this);
        thread.start();
    }

    /**
     * In portrait everything is drawn into the buffer; in landscape it goes straight onto the
     * screen.
     */
    protected final void paint(Graphics g) {
        Graphics target;
        if (!landscape) {
            target = buffer.getGraphics();
        } else {
            target = g;
        }
        
        target.drawImage(Picnic.RESOURCES.getLoadingBackground(), 0, 0, Graphics.TOP
                | Graphics.LEFT);
        
        topBar.paint(target);
        closeButton.paint(target);
        
        indicator.paint(target);
        
        // Advancing the frame here ties the animation speed to the repaint rate.
        indicator.nextFrame();
        
        // TRANS_ROT90 turns the 640 by 360 buffer into a 360 by 640 image drawn at the screen's
        // top-left. A new image is created on every portrait paint.
        if (!landscape) {
            g.drawImage(Image.createImage(buffer, 0, 0, buffer.getWidth(), 
                buffer.getHeight(), Sprite.TRANS_ROT90), 0, 0, Graphics.TOP
                    | Graphics.LEFT);
        }
    }
    
    
    
    /**
     * A portrait touch is mapped into landscape space as (y, 360 - x); for example, a touch at
     * 100, 500 becomes 500, 260.
     */
    protected final void pointerPressed(int x, int y) {
        int xx  = x;
        int yy = y;
        
        if (!landscape) {
            x = yy;
            y = 360 - xx;
        }

        yy = y;
        xx = x;
        
        final MarkerIcon widgets[] = new MarkerIcon[] {
            closeButton
        };
        
        // Cleared first, so a press on empty space leaves no widget to receive the release or
        // drag.
        pressedIcon = null;
        for (int i = 0, length = widgets.length; i < length; ++i) {
            final MarkerIcon widget = widgets[i];
            
            // The bounds test is strict, so a press exactly on a widget's edge does not hit it.
            if (xx > widget.getX() && xx < 
                    (widget.getX() + widget.getWidth2())
                  && yy > widget.getY() && yy < 
                    (widget.getY() + widget.getHeight2())) {
                pressedIcon = widget;
                break;
            }
        }
        
        if (pressedIcon != null) {
            pressedIcon.pointerPressed(x, y);
        }
    }

    /**
     * The release goes to the widget chosen at press time even if the pointer has left it, and
     * then the choice is cleared.
     */
    protected final void pointerReleased(int x, int y) {
        if (!landscape) {
            final int oldX = x;
            x = y;
            y = 360 - oldX;
        }
        
        if (pressedIcon != null) {
            pressedIcon.pointerReleased(x, y);
        }
        
        pressedIcon = null;
    }
    
    protected final void pointerDragged(int x, int y) {
        if (!landscape) {
            final int oldX = x;
            x = y;
            y = 360 - oldX;
        }
        
        if (pressedIcon != null) {
            pressedIcon.pointerDragged(x, y);
        }
    }

    
    public final boolean isCancelled() {
        return cancelled;
    }

    /**
     * Static accessor for the private flag; it returns the value it stored.
     */
    static boolean setCancelled(LoadingScreen canvas, boolean value) {
        canvas.cancelled = value;
        return value;
    }
}
