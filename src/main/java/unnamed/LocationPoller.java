/*
 * Background loop that, once per update interval, asks the owning controller's provider for a
 * location. It forwards latitude and longitude to updatePosition when the fix is valid and its
 * horizontal accuracy is known and under the threshold. The loop repeats while
 * LocationController.isStopped returns false.
 */
package unnamed;

import javax.microedition.location.Location;
import javax.microedition.location.QualifiedCoordinates;

final class LocationPoller implements Runnable {
  private LocationPoller(LocationController owner, byte b) {
    this.owner = owner;
  }
  private final LocationController owner;

  public final void run() {
    while (!LocationController.isStopped(this.owner)) {
      try {
        Location l = null;
        // getLocation(-1) uses the provider's default timeout. Any exception from it, or later in
        // the pass, is swallowed, and the loop sleeps and tries again.
        if ((l = LocationController.getProvider(this.owner).getLocation(-1)).isValid()) {
          QualifiedCoordinates coord;
          if ((coord = l.getQualifiedCoordinates()) != null) {
            double hAccuracy = coord.getHorizontalAccuracy();
            new StringBuffer().append("lat:").append(coord.getLatitude()).toString();
            new StringBuffer().append("long:").append(coord.getLongitude()).toString();
            LocationController.debugInfo = new StringBuffer().append("acc: ").append(hAccuracy).toString();
            if (!Double.isNaN(hAccuracy)) {

              if (hAccuracy < LocationController.getAccuracyThreshold()) {
                double lat = coord.getLatitude();
                double lon = coord.getLongitude();
                LocationController.updatePosition(this.owner, lat, lon);
              }
            }
          } else {
            LocationController.debugInfo = "";
          }
        }
      } catch (Exception e) {

      }
      try {
        Thread.sleep(LocationController.getUpdateInterval());
      } catch (InterruptedException e2) {

      }
    }

  }

  LocationPoller(LocationController locationController) {
    this(locationController, (byte) 0);
  }
}
