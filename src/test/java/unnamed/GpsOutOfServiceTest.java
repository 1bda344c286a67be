/*
 * With gps.fix "off" the location stub throws from getInstance, yet the map must appear.
 */
package unnamed;

import org.junit.Test;

public class GpsOutOfServiceTest {

    @Test
    public void mapShowsWhenThePhonesGpsIsOutOfService() throws Exception {
        System.setProperty("gps.fix", "off");
        Phone.start(640, 360);
        Phone.screen(MapCanvas2.class);
    }
}
