/*
 * Base for widgets with a position, size and visibility flag. DetailsCanvas hit-tests touches
 * against getX, getY, getWidth2 and getHeight2, then forwards pointer events to the widget in the
 * same coordinates it paints in.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {

  protected int x;
  protected int y;
  protected int height;
  protected int width;
  /**
   * Each subclass decides whether to honour this flag; Cursor skips painting when it is false.
   */
  protected boolean visible = true;

  public final int getHeight2() {
    return height;
  }

  public final void setHeight(int height) {
    this.height = height;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  public final int getWidth2() {
    return width;
  }

  public final void setWidth(int width) {
    this.width = width;
  }

  public final int getX() {
    return x;
  }

  public final void setX(int x) {
    this.x = x;
  }

  public final void setY(int y) {
    this.y = y;
  }

  public final int getY() {
    return y;
  }

  public Drawable(int x, int y, int width, int height) {
    this.x = x;
    this.y = y;
    this.height = height;
    this.width = width;
  }

  public abstract void paint(Graphics g);

  public abstract void pointerPressed(int x, int y);

  public abstract void pointerReleased(int x, int y);

  public abstract void pointerDragged(int x, int y);


}
