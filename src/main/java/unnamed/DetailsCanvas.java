/*
 * Full-screen canvas for one place's details: a scrollable info panel over a background image,
 * with scroll buttons, a slider and a back button. Everything is laid out for a 640x360 landscape
 * frame. When the screen is not 640 wide, it paints into an offscreen buffer, rotates that by 90
 * degrees onto the real screen, and rotates touch coordinates back so widgets see the same frame.
 * A touch goes to the first widget it lands on, otherwise to the info panel. Subclasses supply
 * onBackPressed, and the static getters give the listeners the panel and the slider.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class DetailsCanvas extends Canvas {
  
  private PlaceDetailsPanel infoPanel;
  private Image backgroundImage;
  private Image offscreenBuffer;
  private ImageButton scrollUpButton;
  private ImageButton scrollDownButton;
  private ImageButton backButton;
  private ScrollSlider slider;
  /**
   * The widget that took the current press; it receives the drags and the release until the
   * pointer lifts, and null means the info panel gets them.
   */
  private Drawable activeWidget;
  private Vector widgets;
  /**
   * True when the screen is 640 wide, so painting and touch handling skip the rotation.
   */
  private boolean isWide;

  /**
   * Rechecks the width on every size change, so paint and touch handling follow the current
   * orientation.
   */
  protected void sizeChanged(int w, int h) {
    if(w == 640) {
      isWide = true;
    } else {
      isWide = false;
    }
  }

  public DetailsCanvas() {
    this.setFullScreenMode(true);

    offscreenBuffer = Image.createImage(640, 360);
    if(this.getWidth() != 640) {
      isWide = false;
    } else {
      isWide = true;
    }
    infoPanel = new PlaceDetailsPanel(156, 60, 372, 280);
    scrollUpButton = new ImageButton(475, 100, Picnic.RESOURCES.getScrollUpBackground(), 20, 5, 40, 5);
    scrollUpButton.addListener(new ScrollUpListener(this));
    scrollDownButton = new ImageButton(475, 305, Picnic.RESOURCES.getScrollDownBackground(), 20, 5, 20, 5);
    scrollDownButton.addListener(new ScrollDownListener(this));
    backButton = new ImageButton(453, 25, Picnic.RESOURCES.getCloseButton(), 40, 40, 40, 5);
    backButton.addListener(new BackListener(this));
    slider = new ScrollSlider(475, 140, Picnic.RESOURCES.getScrollBarBackground(), 140, 234, Graphics.LEFT | Graphics.TOP, 0, Graphics.LEFT | Graphics.TOP, 0);
    slider.addDragListener(new ScrollSliderListener(this));
    widgets = new Vector();
    widgets.addElement(scrollUpButton);
    widgets.addElement(scrollDownButton);
    widgets.addElement(backButton);
    widgets.addElement(slider);
  }

  protected void paint(Graphics realGraphics) {
    Graphics g = null;
    if(!isWide) {
      g = offscreenBuffer.getGraphics();
    } else {
      g = realGraphics;
    }
    // The background goes first, with anchor 0, which MIDP treats as top-left, and everything else
    // is layered over it.
    g.drawImage(backgroundImage, 0, 0, 0);
    infoPanel.paint(g);
    // Scroll controls are drawn only while the panel reports overflow, which matches the hit test
    // in pointerPressed.
    if (infoPanel.isOverflowing()) {
      slider.paint(g);
      scrollUpButton.paint(g);
      scrollDownButton.paint(g);
    }
    backButton.paint(g);
    if(!isWide) {
      // Builds a new rotated copy of the buffer on every paint while the screen is not wide.
      Image offscreen = Image.createImage(offscreenBuffer, 0, 0, offscreenBuffer.getWidth(), offscreenBuffer.getHeight(), Sprite.TRANS_ROT90);
      (realGraphics).drawImage(offscreen, 0, 0, Graphics.LEFT | Graphics.TOP);
    }
  }

  protected void pointerPressed(int x, int y) {
    if(!isWide) {
      // Maps a portrait touch into the 640x360 frame, so screen point (100, 50) becomes (50, 260).
      int tmp = x;
      x = y;
      y = 360 - tmp;
    }
    int mouseX = x;
    int mouseY = y;
    for (int i = 0, j = widgets.size(); i < j; i++) {
      Drawable widget = ((Drawable) widgets.elementAt(i));
      // The bounds are strict, so a touch exactly on an edge misses. The slider and scroll buttons
      // take touches only while they are drawn. The first widget in list order wins and receives
      // all events until release. Touches that hit no widget go to the info panel.
      if ((widget == backButton || infoPanel.isOverflowing()) &&
          mouseX > widget.getX() && mouseX < widget.getX() + widget.getWidth2() &&
          mouseY > widget.getY() && mouseY < widget.getY() + widget.getHeight2()) {
        activeWidget = widget;
        break;
      } else {
        activeWidget = null;
      }
    }
    if (activeWidget != null) {
      activeWidget.pointerPressed(x, y);
    } else {
      infoPanel.pointerPressed(x, y);
    }
  }

  protected void pointerReleased(int x, int y) {
    if(!isWide) {
      int tmp = x;
      x = y;
      y = 360 - tmp;
    }
    if (activeWidget != null) {
      activeWidget.pointerReleased(x, y);
    } else {
      infoPanel.pointerReleased(x, y);
    }
    activeWidget = null;
  }

  protected void pointerDragged(int x, int y) {
    if(!isWide) {
      int tmp = x;
      x = y;
      y = 360 - tmp;
    }
    if (activeWidget != null) {
      activeWidget.pointerDragged(x, y);
    } else {
      infoPanel.pointerDragged(x, y);
    }
  }

  public abstract void onBackPressed();

  public final void showPlace(Place place) {
    slider.setFraction(0);
    infoPanel.setPlace(place);
  }

  public final void setBackground(Image backgroundImage) {
    this.backgroundImage = backgroundImage;
  }

  static PlaceDetailsPanel getInfoPanel(DetailsCanvas detailsCanvas) {
    return detailsCanvas.infoPanel;
  }

  static ScrollSlider getSlider(DetailsCanvas detailsCanvas) {
    return detailsCanvas.slider;
  }
}
