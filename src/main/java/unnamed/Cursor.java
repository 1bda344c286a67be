/*
 * Map overlay that draws the GPS marker image and ignores touches. It also keeps a marker position
 * through its getters and setters, which starts at -100, off the map.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import javax.microedition.lcdui.Graphics;

public final class Cursor extends Drawable {

  // No GPS position yet: off the map, like the cursor itself.
  private int markerX = -100;
  private int markerY = -100;

  public Cursor(int initialWidth, int initialHeight, int initialOffsetX, int initialOffsetY) {
    super(-100, -100, 20, 20);
  }

  public final void paint(Graphics g) {
    if (visible) {
      // Places the image's top-left at x - 10, y - 32, so the image sits above and to the left of
      // x, y.
      g.drawImage(Picnic.RESOURCES.getGpsMarker(), x - 10, y - 32, Graphics.LEFT | Graphics.TOP);
    }
  }

  public final void pointerPressed(int x, int y) {
  }

  public final void pointerReleased(int x, int y) {
  }

  public final void pointerDragged(int x, int y) {
  }

  public final int getMarkerX() {
    return markerX;
  }

  public final int getMarkerY() {
    return markerY;
  }

  public final void setMarkerX(int markerX) {
    this.markerX = markerX;
  }

  public final void setMarkerY(int markerY) {
    this.markerY = markerY;
  }

}
