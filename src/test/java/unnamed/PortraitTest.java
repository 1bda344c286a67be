package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.quararix.afisha.picnicmap.Picnic;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * On a 360x640 screen the map is drawn turned a quarter: the layout's point (x, y) stands at the
 * screen's (359 - y, x), and taps there reach the same widgets.
 */
public class PortraitTest {

    @Test
    public void mapIsDrawnTurnedAndTapsLandOnTheSameWidgets() throws Exception {
        Phone.start(360, 640);
        MapCanvas2 map = (MapCanvas2) Phone.screen(MapCanvas2.class);
        Image shot = Phone.shot();
        assertEquals(360, shot.getWidth());
        // the + button at layout (45, 90), the main stage's balloon at layout (320, 85)
        assertEquals(Phone.colour(Picnic.RESOURCES.getPlusButton(0)), Phone.pixel(shot, 359 - 90, 45));
        assertEquals(Phone.colour(Picnic.RESOURCES.getMusicBalloon(0)), Phone.pixel(shot, 359 - 85, 320));

        Phone.tap(360 - 85, 45);
        assertEquals(1, MapCanvas2.getMapArea(map).getZoomLevel());
        // no GPS fix yet, so the zoom leaves the GPS cursor hidden
        assertFalse(MapCanvas2.getCursor(map).visible);
    }
}
