/*
 * Drives the place details screen through an emulated 640x360 phone: each test opens a place by
 * tapping its balloon on the map screen, then checks painted pixels, scroll positions and the URLs
 * the screen hands on. A message listener registered once collects those URLs into a shared set.
 * After every test the close button is tapped if details are still open, so each test starts from
 * the same map screen instance. The last two tests exercise the image record store and the markup
 * parser directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * The details screen of a place, opened from its balloon on the map: contents, scrolling, event
 * links and the way back; with the record store and markup rules it rests on.
 */
public class DetailsTest {
    private static final ResourceManager R = Picnic.RESOURCES;
    /**
     * Filled by the message listener and read under the same lock in the URL test, since the two
     * can run on different threads.
     */
    private static final Set urls = new HashSet();
    private static MapCanvas2 map;

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start(640, 360);
        map = (MapCanvas2) Phone.screen(MapCanvas2.class);
        // Keeps whatever follows the prefix in a message text. A message ending right at the
        // prefix adds an empty string.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                String prefix = "the following URL: ";
                if (text != null && text.indexOf(prefix) >= 0) {
                    synchronized (urls) {
                        urls.add(text.substring(text.indexOf(prefix) + prefix.length()));
                    }
                }
            }
        });
    }

    /** Back to the map, whatever the test left open. */
    @After
    public void backToMap() throws Exception {
        // The close position is tapped only while details are open, so no stray tap lands on the
        // map.
        if (Phone.current() instanceof DetailsCanvas) {
            Phone.tap(501, 73);
        }
        Phone.screen(MapCanvas2.class);
    }

    /** Taps the balloon whose tip is at x, y and returns the details screen, painted once. */
    private static DetailsCanvas open(int x, int y) throws Exception {
        // Balloons are tapped 15 px above their tip.
        Phone.tap(x, y - 15);
        DetailsCanvas details = (DetailsCanvas) Phone.screen(DetailsCanvas.class);
        Phone.shot();
        return details;
    }

    /** Shows a place of the given picture and description on the open details screen. */
    private static PlaceDetailsPanel show(String picture, String description) throws Exception {
        final DetailsCanvas details = (DetailsCanvas) Phone.current();
        final Place place = new Place();
        place.setName("Кафе");
        place.setDescription(description);
        place.setPictureUrl(picture);
        place.setItems(new Vector());
        place.setRoute(R.getMapData().findLayer("еда"));
        // Goes through Phone.serially rather than being called on the test thread. showPlace also
        // puts the slider back at the top.
        Phone.serially(new Runnable() {
            public void run() {
                details.showPlace(place);
            }
        });
        Phone.shot();
        return DetailsCanvas.getInfoPanel(details);
    }

    @Test
    public void balloonOpensDetailsOverTheMapWithTheSelectorOnThePlace() throws Exception {
        // the cafe at map (400, 1100) stands left of the panel
        open(100, 275);
        Image shot = Phone.shot();
        assertEquals(Phone.colour(R.getSelector()), Phone.pixel(shot, 85, 275));
        assertEquals(Phone.colour(R.getInfoWindowBackground()), Phone.pixel(shot, 520, 335));
        assertFalse(DetailsCanvas.getInfoPanel((DetailsCanvas) Phone.current()).isOverflowing());
        assertEquals(Phone.colour(R.getInfoWindowBackground()), Phone.pixel(shot, 505, 320));

        // text that fits yet leaves a few pixels to scroll: the hidden buttons do not scroll it
        String text = "";
        PlaceDetailsPanel panel;
        // Adds one word at a time until the text just needs scrolling. It must still not count as
        // overflowing, so the scroll buttons stay hidden.
        do {
            text += "слово ";
            panel = show("", text);
        } while (panel.getMaxScroll() <= 0);
        assertFalse(panel.isOverflowing());
        // While the panel is not overflowing, DetailsCanvas leaves the scroll buttons out of hit
        // testing and gives the touch to the info panel, so the scroll stays 0.
        Phone.tap(505, 320);
        assertEquals(0, panel.getScrollY());
    }

    @Test
    public void detailsShowThePictureFromTheRecordStoreAndTheScheduleGreyAfterTheFestival()
            throws Exception {
        open(320, 100);
        Image shot = Phone.shot();
        Image picture = ImageStore.loadImage("place_icons", "http://example.org/images/main_stage.png");
        assertEquals(Phone.colour(picture), Phone.pixel(shot, 240, 130));
        // Twenty scroll-down steps of 20 each bring the end of the details into view.
        for (int i = 0; i < 20; i++) {
            Phone.tap(505, 320);
        }
        shot = Phone.shot();
        int grey = 0;
        // Inside this part of the panel, no pixel may have the first colour and at least one must
        // have the grey.
        for (int x = 176; x < 466; x++) {
            for (int y = 200; y < 330; y++) {
                int colour = Phone.pixel(shot, x, y);
                assertTrue(colour != 0x12b3f1);
                grey += colour == 0x545454 ? 1 : 0;
            }
        }
        assertTrue(grey > 0);

        // a picture 78 px tall still leaves the text beside it drawn
        ImageStore.saveImage("place_icons", "tall", Image.createImage(135, 78));
        // The saved picture is 135x78 and stored under the key "tall", which serves as the place's
        // picture URL.
        show("tall", "слово слово слово");
        shot = Phone.shot();
        int text = 0;
        for (int x = 320; x < 466; x++) {
            for (int y = 95; y < 170; y++) {
                text += Phone.pixel(shot, x, y) != Phone.colour(R.getInfoWindowBackground()) ? 1 : 0;
            }
        }
        assertTrue(text > 0);
    }

    @Test
    public void scrollButtonsAndSliderMoveLongDetailsBetweenTopAndEnd() throws Exception {
        DetailsCanvas details = open(320, 100);
        PlaceDetailsPanel panel = DetailsCanvas.getInfoPanel(details);
        assertTrue(panel.isOverflowing());
        assertEquals(Phone.colour(R.getScrollDownBackground()), Phone.pixel(Phone.shot(), 505, 320));

        // One tap scrolls by exactly one step of 20. The two up taps go from 20 to 0, and the
        // second must leave it at 0.
        Phone.tap(505, 320);
        assertEquals(20, panel.getScrollY());
        Phone.tap(505, 115);
        Phone.tap(505, 115);
        assertEquals(0, panel.getScrollY());

        int top = DetailsCanvas.getSlider(details).getY();
        // A drag starting 20 px inside the slider has to move both the text and the slider down.
        Phone.drag(505, top + 20, 505, top + 50);
        assertTrue(panel.getScrollY() > 0);
        assertTrue(DetailsCanvas.getSlider(details).getY() > top);

        // Forty more steps must stop exactly at maxScroll, never beyond it.
        for (int i = 0; i < 40; i++) {
            Phone.tap(505, 320);
        }
        assertTrue(panel.getMaxScroll() > 20);
        assertEquals(panel.getMaxScroll(), panel.getScrollY());
    }

    @Test
    public void tappingAnEventWithAUrlHandsItToThePlatform() throws Exception {
        open(320, 100);
        for (int i = 0; i < 20; i++) {
            Phone.tap(505, 320);
        }
        Phone.shot();
        // Taps every 6 px down the event list, so each event line is hit at least once.
        for (int y = 124; y < 330; y += 6) {
            Phone.tap(300, y);
        }
        Thread.sleep(1000);
        Set expected = new HashSet();
        expected.add("http://example.org/veter");
        expected.add("http://example.org/orchestra");
        expected.add("http://example.org/headliner");
        synchronized (urls) {
            // Drops the empty string left by a message that ends at the prefix before the sets are
            // compared.
            urls.remove("");
            assertEquals(expected, urls);
        }
    }

    @Test
    public void closeButtonReturnsToTheMapAsItWas() throws Exception {
        // This first tap leaves the map at level 1, which the return from details must keep.
        Phone.tap(45, 85);
        // the designers' market at map (1100, 700), at level 1
        open(230, 170);
        Phone.tap(501, 73);
        assertSame(map, Phone.screen(MapCanvas2.class));
        assertEquals(1, MapCanvas2.getMapArea(map).getZoomLevel());
        Place market = (Place) R.getMapData().findLayer("маркет").getPlaces().elementAt(1);
        assertEquals(Phone.colour(market.getRoute().getIcon()), Phone.pixel(Phone.shot(), 230, 155));
        Phone.tap(45, 160);
    }

    @Test
    public void imageStoreGivesBackTheSavedPixelsUnderTheirKeyOnly() {
        int[] pixels = {0xff102030, 0xff405060, 0x80708090, 0xffa0b0c0};
        ImageStore.saveImage("test_store", "key", Image.createRGBImage(pixels, 2, 2, true));
        // Saving under a null key must leave the entry under "key" as it was.
        ImageStore.saveImage("test_store", null, Image.createRGBImage(pixels, 2, 2, true));
        Image image = ImageStore.loadImage("test_store", "key");
        int[] read = new int[4];
        image.getRGB(read, 0, 2, 0, 0, 2, 2);
        assertEquals(pixels[0], read[0]);
        assertEquals(pixels[3], read[3]);
        assertNull(ImageStore.loadImage("test_store", "other"));
    }

    @Test
    public void markupTagsSetBoldItalicAndUnderlineUntilClosed() {
        Vector segments = MarkupParser.parse("<b>hi <i>there</i></b> <u>x</u>y");
        // These are lcdui Font style bits: 1 bold, 3 bold and italic, 4 underlined, 0 plain, in
        // segment order.
        int[] styles = {1, 3, 4, 0};
        assertEquals(styles.length, segments.size());
        for (int i = 0; i < styles.length; i++) {
            assertEquals(styles[i], ((TextSegment) segments.elementAt(i)).getFont().getStyle());
        }
    }
}
