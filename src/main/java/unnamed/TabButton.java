/*
 * Image button that switches between an on image and an off image through setOn, and starts out
 * showing the off image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TabButton extends ImageButton {

  private Image onImage;
  private Image offImage;

  public TabButton(int x, int y, Image on, Image off, int width, int height, int anchor, int buttonType) {

    super(x, 0, off, 0, 0, 0, Graphics.LEFT | Graphics.TOP);
    this.onImage = on;
    this.offImage = off;
  }

  public final void setOn(boolean on) {
    if (on) {
      image = onImage;
    } else {
      image = offImage;
    }
  }

}
