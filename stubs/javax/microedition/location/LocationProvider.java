/*
 * Stand-in for the phone's GPS (JSR-179), which no package serves. It answers the fix given by
 * the system property gps.fix, "latitude,longitude,accuracy" (accuracy in metres), read at each
 * call; with the property unset or empty there is no fix, and with "off" the provider is out of
 * service.
 */
package javax.microedition.location;

public class LocationProvider {

    public static LocationProvider getInstance(Criteria criteria) throws LocationException {
        if ("off".equals(System.getProperty("gps.fix"))) {
            throw new LocationException("out of service");
        }
        return new LocationProvider();
    }

    /**
     * Answers at once; the timeout is not used. Throws LocationException when there is no fix.
     */
    public Location getLocation(int timeout) throws LocationException {
        String fix = System.getProperty("gps.fix", "").trim();
        if (fix.length() == 0) {
            throw new LocationException("no fix");
        }
        String[] parts = fix.split(",");
        return new Location(new QualifiedCoordinates(Double.parseDouble(parts[0].trim()),
                Double.parseDouble(parts[1].trim()), Float.parseFloat(parts[2].trim())));
    }
}
