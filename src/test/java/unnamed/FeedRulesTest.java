/*
 * Parses feeds built around given place elements with FeedParser, then checks what MapData, its
 * layers, places and events hold and which inputs end in XmlParseException. It also steps a bare
 * 640x360 MapArea through zoom and drag.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The rules under the jobs that need no screen: reading the feed, event times, and the map view's
 * zoom and clamping.
 */
public class FeedRulesTest {

    /**
     * UTF-8 bytes keep the Cyrillic names intact; the wrapper is fixed, with an empty placetypes
     * element.
     */
    private static MapData parse(String places) throws Exception {
        String feed = "<map><version>2</version>"
            + "<image url=\"map/\" latMin=\"37.66\" latMax=\"37.68\" longMin=\"55.66\" longMax=\"55.67\"/>"
            + "<placetypes/><places>" + places + "</places></map>";
        return FeedParser.parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));
    }

    /**
     * If parse succeeds, the AssertionError from fail is not caught and fails the test.
     */
    private static void assertRejected(String places, String message) throws Exception {
        try {
            parse(places);
            fail("accepted " + places);
        } catch (XmlParseException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf(message) >= 0);
        }
    }

    @Test
    public void feedGivesPlacesTheirGroupAndScheduleAndRejectsBadNumbersAndXml() throws Exception {
        MapData data = parse("<place name=\"Сцена\" desc=\"a &lt;b&gt;b&lt;/b&gt;\" type=\"Музыка\""
            + " x=\"10\" y=\"20\"><schedule><event name=\"e\" url=\"http://e\" time=\"9:30\"/>"
            + "<other/><event name=\"f\"/></schedule></place>"
            + "<place name=\"p\" type=\"еда\" x=\"1\" y=\"2\"/><note/>");
        data.refreshPlaces();
        assertEquals(37.68, data.getLatMax(), 0);
        assertEquals(55.66, data.getLongMin(), 0);
        assertEquals(4, data.getLayers().size());
        assertEquals(2, data.getPlaces().size());
        // The place's type is "Музыка", yet it sits in the layer found as "музыка".
        Place stage = (Place) data.findLayer("музыка").getPlaces().elementAt(0);
        assertEquals("Сцена", stage.getName());
        assertEquals("a <b>b</b>", stage.getDescription());
        assertEquals(20, stage.getY());
        // The other element is skipped, and an event without url gets "" rather than null.
        assertEquals(2, stage.getItems().size());
        assertEquals("http://e", ((EventInfo) stage.getItems().elementAt(0)).getUrl());
        assertEquals("", ((EventInfo) stage.getItems().elementAt(1)).getUrl());
        assertEquals(1, data.findLayer("еда").getPlaces().size());

        assertRejected("<place name=\"p\" type=\"еда\" x=\"ten\" y=\"2\"/>", "attribute x: ten");
        assertRejected("<place name=\"p\" type=\"еда\" x=\"1\"/>", "attribute y: null");
        assertRejected("<place name=\"p\">\n<schedule>\n</place>", "line 3");
    }

    @Test
    public void placesOfAnUnknownTypeAreDropped() throws Exception {
        MapData data = parse("<place name=\"p\" type=\"кино\" x=\"1\" y=\"2\"/>");
        data.refreshPlaces();
        assertEquals(0, data.getPlaces().size());
    }

    @Test
    public void eventTimeGivesStartAndEndAsHoursAndMinutes() {
        EventInfo event = new EventInfo();
        event.setTime("9:05");
        // Hours × 100 plus minutes: "9:05" gives 905, and a missing end gives -1. Setting an empty
        // string later keeps the old time.
        assertEquals(905, event.getStartTime());
        assertEquals(-1, event.getEndTime());
        event.setTime("10:30 - 12:45");
        assertEquals(1030, event.getStartTime());
        assertEquals(1245, event.getEndTime());
        event.setTime("");
        assertEquals("10:30 - 12:45", event.getTime());
    }

    @Test
    public void zoomKeepsTheCentreAndZoomingOutClampsTheViewInsideTheMap() {
        MapArea area = new MapArea(0, 0, 640, 360);
        area.zoomIn();
        // The centre is kept: (320, 180) at 640x360 doubles to (640, 360), so the view starts at
        // 640 − 320.
        assertEquals(320, area.getMapX());
        assertEquals(180, area.getMapY());
        area.zoomIn();
        area.zoomIn();
        // Level 2 is the top, so the third zoomIn does nothing; the 2560-wide map centred on 1280
        // gives 960.
        assertEquals(2, area.getZoomLevel());
        assertEquals(960, area.getMapX());

        area.pointerPressed(600, 300);
        area.pointerDragged(-2000, -2000);
        assertEquals(2560 - 640, area.getMapX());
        assertEquals(1440 - 360, area.getMapY());
        area.zoomOut();
        // Zooming out halves the centre (2240, 1260) to (1120, 630), giving (800, 450), clamped to
        // 639 and 359, a pixel inside the drag's limit.
        assertEquals(1280 - 640 - 1, area.getMapX());
        assertEquals(720 - 360 - 1, area.getMapY());
        area.zoomOut();
        area.zoomOut();
        assertEquals(0, area.getZoomLevel());
        assertEquals(0, area.getMapX());
        assertEquals(0, area.getMapY());
    }
}
