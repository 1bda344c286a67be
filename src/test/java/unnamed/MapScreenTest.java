/*
 * Starts the MIDlet once and shares its map canvas; taps before each test reset it to level 0 and
 * the All tab. Markers are judged on screenshots: a balloon counts as drawn when one pixel above
 * its tip has its route icon's colour. A feed point (x, y) is expected at (x / 4, y / 4) at level
 * 0, (x / 2, y / 2) at level 1 and (x, y) at level 2, less the view's origin.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The map screen at 640x360: loading, markers, pan, zoom, category tabs, GPS cursor and clock.
 */
public class MapScreenTest {
    private static final ResourceManager R = Picnic.RESOURCES;
    /**
     * Set by the watcher thread and read by the test thread.
     */
    private static volatile boolean loadingScreenSeen;
    private static MapCanvas2 map;

    @BeforeClass
    public static void startPhone() throws Exception {
        // Started before the phone and polling with yield, so a loading screen shown only briefly
        // is still caught. It is a daemon, since the loop never ends if none appears.
        Thread watcher = new Thread() {
            public void run() {
                while (!loadingScreenSeen) {
                    try {
                        loadingScreenSeen = Phone.current() instanceof LoadingScreen;
                    } catch (RuntimeException e) {
                        // the host has no MIDlet yet
                    }
                    Thread.yield();
                }
            }
        };
        watcher.setDaemon(true);
        watcher.start();
        Phone.start(640, 360);
        map = (MapCanvas2) Phone.screen(MapCanvas2.class);
    }

    /** The whole map: zoomed out to level 0 with the All tab on. */
    @Before
    public void showWholeMap() throws Exception {
        // Two minus taps take any level to 0, the top being 2; the last tap turns the All tab on.
        Phone.tap(45, 160);
        Phone.tap(45, 160);
        Phone.tap(40, 25);
    }

    private static Place place(String name) {
        Vector places = R.getMapData().getPlaces();
        for (int i = 0; i < places.size(); i++) {
            if (((Place) places.elementAt(i)).getName().equals(name)) {
                return (Place) places.elementAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Whether the place's balloon stands with its tip on the screen point x, y. */
    private static boolean balloonAt(Image shot, Place place, int x, int y) {
        // The pixel 15 above the tip lies inside the balloon.
        return Phone.pixel(shot, x, y - 15) == Phone.colour(place.getRoute().getIcon());
    }

    @Test
    public void startShowsLoadingScreenThenTheMapWithABalloonForEveryPlace() throws Exception {
        assertTrue(loadingScreenSeen);
        // The start must have stored the main stage's picture in the "place_icons" store.
        assertNotNull(ImageStore.loadImage("place_icons", place("Главная сцена").getPictureUrl()));
        // the feed's guillemet and line-break entities
        String description = place("Главная сцена").getDescription();
        assertTrue(description.indexOf("реки.  Весь") > 0 && description.indexOf("«Главная сцена»") > 0);
        Vector places = R.getMapData().getPlaces();
        assertEquals(13, places.size());
        Image shot = Phone.shot();
        for (int i = 0; i < places.size(); i++) {
            Place place = (Place) places.elementAt(i);
            // At level 0 with the view at (0, 0), a balloon stands at a quarter of the feed point.
            assertTrue(place.getName(), balloonAt(shot, place, place.getX() / 4, place.getY() / 4));
        }
    }

    @Test
    public void plusAndMinusStepTheZoomBetweenItsLimits() throws Exception {
        MapArea area = MapCanvas2.getMapArea(map);
        ImageButton up = MapCanvas2.getUpButton(map);
        ImageButton down = MapCanvas2.getDownButton(map);
        Place market = place("Маркет дизайнеров");
        // Minus shows image 1 at level 0, plus shows image 1 at level 2, and both show image 0 at
        // level 1.
        assertSame(R.getMinusButton(1), down.image);

        Phone.tap(45, 85);
        assertEquals(1, area.getZoomLevel());
        assertSame(R.getPlusButton(0), up.image);
        assertSame(R.getMinusButton(0), down.image);
        // Market at (1100, 700) is halved to (550, 350); less the origin (320, 180) that the
        // centred zoom gives, that is (230, 170).
        assertTrue(balloonAt(Phone.shot(), market, 1100 / 2 - 320, 700 / 2 - 180));

        // The second tap is ignored at level 2; origin (960, 540) puts the tip at (140, 160).
        Phone.tap(45, 85);
        Phone.tap(45, 85);
        assertEquals(2, area.getZoomLevel());
        assertSame(R.getPlusButton(1), up.image);
        assertTrue(balloonAt(Phone.shot(), market, 1100 - 960, 700 - 540));

        // Two taps reach level 0 and the third is ignored.
        Phone.tap(45, 160);
        Phone.tap(45, 160);
        Phone.tap(45, 160);
        assertEquals(0, area.getZoomLevel());
        assertEquals(0, area.getMapX());
        assertSame(R.getPlusButton(0), up.image);
        assertSame(R.getMinusButton(1), down.image);
        assertTrue(balloonAt(Phone.shot(), market, 1100 / 4, 700 / 4));
    }

    @Test
    public void draggingPansTheViewInsideTheMapAndMarkersFollow() throws Exception {
        MapArea area = MapCanvas2.getMapArea(map);
        Place market = place("Маркет дизайнеров");
        Phone.tap(45, 85);

        // The pointer moves (−100, −50) in four steps, so the view moves the opposite way, to
        // (420, 230).
        Phone.drag(400, 300, 300, 250);
        assertEquals(420, area.getMapX());
        assertEquals(230, area.getMapY());
        Image shot = Phone.shot();
        assertTrue(balloonAt(shot, market, 1100 / 2 - 420, 700 / 2 - 230));
        assertTrue(!balloonAt(shot, market, 1100 / 2 - 320, 700 / 2 - 180));

        // Each drag moves (−300, −140); the view stops at map size less screen size.
        for (int i = 0; i < 4; i++) {
            Phone.drag(620, 340, 320, 200);
        }
        assertEquals(1280 - 640, area.getMapX());
        assertEquals(720 - 360, area.getMapY());
        // the far corner's tiles are drawn, none past the map's edge
        assertTrue(balloonAt(Phone.shot(), place("Винтажный рынок"), 2400 / 2 - 640, 1300 / 2 - 360));

        for (int i = 0; i < 4; i++) {
            Phone.drag(300, 250, 600, 350);
        }
        assertEquals(0, area.getMapX());
        assertEquals(0, area.getMapY());
    }

    @Test
    public void tabsActAsARadioGroupAndLeaveOnlyTheirPlaces() throws Exception {
        TabButton[] tabs = {MapCanvas2.getAllTab(map), MapCanvas2.getMusicTab(map),
            MapCanvas2.getFoodTab(map), MapCanvas2.getEntertainmentTab(map), MapCanvas2.getMarketTab(map)};
        Image[] on = {R.getAllButton(1), R.getMusicButton(1), R.getFoodButton(1),
            R.getEntertainmentButton(1), R.getShopsButton(1)};
        int[] tabX = {40, 120, 210, 300, 450};
        String[] types = {"", "музыка", "еда", "развлечения", "маркет"};
        Vector places = R.getMapData().getPlaces();
        // Going from the last tab down to All, each tap changes the selection, since @Before left
        // All on.
        for (int t = tabs.length - 1; t >= 0; t--) {
            Phone.tap(tabX[t], 25);
            for (int u = 0; u < tabs.length; u++) {
                assertEquals(u == t, tabs[u].image == on[u]);
            }
            Image shot = Phone.shot();
            for (int i = 0; i < places.size(); i++) {
                Place place = (Place) places.elementAt(i);
                // All keeps every place, and another tab keeps those of its route type. assertSame
                // holds for equal booleans because autoboxing gives the shared Boolean constants.
                boolean kept = t == 0 || place.getRoute().getType().equals(types[t]);
                assertSame(types[t] + " " + place.getName(), kept,
                    balloonAt(shot, place, place.getX() / 4, place.getY() / 4));
            }
        }
    }

    @Test
    public void gpsCursorShowsTheFixAndIgnoresFixesOutsideTheMapOrTooVague() throws Exception {
        final Cursor cursor = MapCanvas2.getCursor(map);
        int gps = Phone.colour(R.getGpsMarker());
        try {
            // The stub reads gps.fix at each call, so the program's next poll sees it. The marker
            // is in level-2 map pixels, here (1280, 720) give or take 2.
            System.setProperty("gps.fix", "55.6679,37.6710,10");
            assertTrue(Phone.within(new Phone.Condition() {
                public boolean holds() {
                    return cursor.visible && Math.abs(cursor.getMarkerX() - 1280) <= 2
                        && Math.abs(cursor.getMarkerY() - 720) <= 2;
                }
            }));
            int x = cursor.getMarkerX();
            int y = cursor.getMarkerY();
            // Level 0 quarters the marker point; the pixel 16 above the tip has the GPS marker's
            // colour.
            assertEquals(gps, Phone.pixel(Phone.shot(), x / 4, y / 4 - 16));

            // Zoom and pan move the marker as they move balloons.
            Phone.tap(45, 85);
            assertEquals(gps, Phone.pixel(Phone.shot(), x / 2 - 320, y / 2 - 180 - 16));
            Phone.drag(400, 300, 300, 250);
            assertEquals(gps, Phone.pixel(Phone.shot(), x / 2 - 420, y / 2 - 230 - 16));

            // A 150 m fix, then one with 56.0 for 55.6679, each get 2.5 s of polling; the marker
            // must not move.
            System.setProperty("gps.fix", "55.6690,37.6650,150");
            Thread.sleep(2500);
            System.setProperty("gps.fix", "56.0000,37.6710,10");
            Thread.sleep(2500);
            assertEquals(x, cursor.getMarkerX());
            assertEquals(y, cursor.getMarkerY());
        } finally {
            // Later tests in this JVM get no fix.
            System.clearProperty("gps.fix");
        }
    }

    @Test
    public void clockShowsTheCurrentTime() throws Exception {
        Image bar = null;
        try {
            bar = Image.createImage("/resources/menu/menu_bckgrnd.png");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // A second try covers the minute turning between the calendar read and the shot.
        for (int attempt = 0; attempt < 2; attempt++) {
            Calendar now = Calendar.getInstance();
            int minute = now.get(Calendar.MINUTE);
            String time = now.get(Calendar.HOUR_OF_DAY) + (minute < 10 ? ":0" : ":") + minute;
            Image expected = Image.createImage(640, 50);
            Graphics g = expected.getGraphics();
            g.drawImage(bar, 0, 0, Graphics.LEFT | Graphics.TOP);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            // The expected strip is the menu bar with the time in white small system font at (530,
            // 8). Hours take no leading zero; minutes take two digits.
            g.drawString(time, 530, 8, Graphics.LEFT | Graphics.TOP);
            Image shot = Phone.shot();
            boolean same = true;
            for (int x = 530; x < 590; x++) {
                for (int y = 0; y < 40; y++) {
                    same &= Phone.pixel(shot, x, y) == Phone.pixel(expected, x, y);
                }
            }
            if (same) {
                return;
            }
        }
        throw new AssertionError("the clock does not show the time");
    }
}
