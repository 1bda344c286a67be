/*
 * Stand-in for JSR-179's Criteria (see LocationProvider): the stand-in takes any criteria.
 */
package javax.microedition.location;

public class Criteria {
}
