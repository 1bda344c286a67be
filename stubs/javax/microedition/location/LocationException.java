/*
 * Stand-in for JSR-179's LocationException (see LocationProvider): no fix could be had.
 */
package javax.microedition.location;

public class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }
}
