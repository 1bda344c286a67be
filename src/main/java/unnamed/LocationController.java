/*
 * Turns device location fixes into map pixel positions and passes them to registered
 * PositionListener objects. The constructor gets a LocationProvider and starts a LocationPoller
 * thread. That thread calls updatePosition for each fix that is accurate enough, and the static
 * accessors exist for it. updatePosition scales the fix against the bounds in the shared map data
 * onto a 2560 by 1440 area, flips the vertical axis, and notifies listeners.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Vector;

import javax.microedition.location.LocationException;
import javax.microedition.location.LocationProvider;

public final class LocationController {
  private LocationProvider provider;
  private Vector listeners;
  private Thread trackingThread;
  private static long updateInterval = 1000l;
  private static int mapWidth = 2560;
  private static int mapHeight = 1440;
  private static double accuracyThreshold = 100.0;
  /**
   * Public text that the poller and updatePosition overwrite or append to, showing the latest
   * accuracy and computed position.
   */
  public static String debugInfo = "";
  private double[] longitudeGrid = new double[8];
  private double[] latitudeGrid = new double[8];

  public LocationController() {
    for (int i = 0; i < longitudeGrid.length; i++) {
      longitudeGrid[i] = Picnic.RESOURCES.getMapData().getLongMin() + i * 0.0007275;
      latitudeGrid[i] = Picnic.RESOURCES.getMapData().getLatMin() + i * 0.002253;
    }
    try {
      listeners = new Vector();
      // A null criteria asks for a default provider. If none can be had, the exception is printed
      // and no thread starts, but listeners can still be added.
      provider = LocationProvider.getInstance(null);
      this.trackingThread = new Thread(new LocationPoller(this));
      this.trackingThread.start();
    } catch (LocationException e) {
      e.printStackTrace();
    }
  }

  public final void addListener(PositionListener listener) {
    listeners.addElement(listener);
  }

  static boolean isStopped(LocationController locationController) {
    return false;
  }

  static LocationProvider getProvider(LocationController locationController) {
    return locationController.provider;
  }

  static double getAccuracyThreshold() {
    return LocationController.accuracyThreshold;  
  }

  static void updatePosition(LocationController locationController, double lat, double lon) {
    int yAxis = 0;
    double minLongitude = Picnic.RESOURCES.getMapData().getLongMin();
    double maxLongitude = Picnic.RESOURCES.getMapData().getLongMax();
    double yLongitude = lat - minLongitude;
    double lonInterval = maxLongitude - minLongitude;
    // The first argument is measured against the longitude bounds, scaled to the 1440 height, and
    // then clamped to 0..1440.
    yAxis = (int)(yLongitude * LocationController.mapHeight / lonInterval);
    yAxis = Math.max(yAxis, 0);
    yAxis = Math.min(yAxis, LocationController.mapHeight);

    // Flips the axis, so larger values land nearer the top of the map.
    yAxis = LocationController.mapHeight - yAxis;


    int xAxis = 0;

    double minLatitude = Picnic.RESOURCES.getMapData().getLatMin();
    double maxLatitude = Picnic.RESOURCES.getMapData().getLatMax();
    double xLatitude =  lon - minLatitude;
    double latInterval = maxLatitude - minLatitude;
    xAxis = (int)(xLatitude * LocationController.mapWidth / latInterval);
    xAxis = Math.max(xAxis, 0);
    xAxis = Math.min(xAxis, LocationController.mapWidth);

    LocationController.debugInfo = LocationController.debugInfo + "  x - " + xAxis + " y - " + yAxis;

    // positions clamped to the map border are ignored
    if(xAxis == LocationController.mapWidth || xAxis == 0 ||
    yAxis == LocationController.mapHeight || yAxis == 0) {
      return;
    }

    // Listeners run on the polling thread, not on the UI thread.
    for (int i = 0, j = locationController.listeners.size(); i < j; i++) {
      PositionListener positionListener = (PositionListener)locationController.listeners.elementAt(i);
      positionListener.onPositionChanged(xAxis, yAxis);
    }
  }

  static long getUpdateInterval() {
    return LocationController.updateInterval;
  }

}
