/*
 * Top bar, 640 by 50 at the origin, that draws a menu background image and the current local time
 * in white, and ignores touches.
 */
package unnamed;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InfoPanel extends Drawable {

  private Image backgroundImage;
  private Calendar calendar;

  public InfoPanel(int x, int y, int width, int height) {
    super(0, 0, 640, 50);
    try {
      // If the image fails to load, the error is printed and backgroundImage stays null.
      backgroundImage = Image.createImage("/resources/menu/menu_bckgrnd.png");
    } catch (IOException e) {
      e.printStackTrace();
    }
    calendar = Calendar.getInstance();
  }

  public final void pointerPressed(int i, int i1) {
  }

  public final void pointerReleased(int i, int i1) {
  }

  public final void pointerDragged(int i, int i1) {
  }

  public final void paint(Graphics g) {
    g.drawImage(backgroundImage, x, y, Graphics.LEFT | Graphics.TOP);
    // One Calendar is reused and set to now on each paint, so the clock is only as current as the
    // last repaint.
    calendar.setTime(new Date());
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);
    String timeString = null;
    // Pads the minutes but not the hours, giving 9:05 rather than 09:05.
    if (minute < 10) {
      timeString = "" + hour + ":0" + minute;
    } else {
      timeString = "" + hour + ":" + minute;
    }
    g.setColor(255, 255, 255);
    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
    g.drawString(timeString, 530, 8, Graphics.LEFT | Graphics.TOP);
  }

}
