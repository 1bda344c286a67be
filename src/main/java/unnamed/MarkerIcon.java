/*
 * Tappable image widget. It remembers where the pointer went down and, on release, notifies every
 * registered ClickListener in registration order if the pointer moved less than tapRadius.
 * Dragging does nothing, so only the distance between press and release decides whether it is a
 * click.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MarkerIcon extends Drawable {
    /**
     * Shared by all instances, so changing it alters the click tolerance of every icon.
     */
    private static int tapRadius = 16;

    protected Image image;
    /**
     * -1 marks that no press is in progress; it is restored after every release.
     */
    private int tapX = -1, tapY = -1;

    private Vector listeners = new Vector();

    /**
     * The size is taken from the image; setImage later changes only the picture, not these bounds.
     */
    public MarkerIcon(int x, int y, Image image) {
        super(x, y, image.getWidth(), image.getHeight());
        this.image = image;
    }

    public void paint(Graphics g) {
        g.drawImage(image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }

    public final void pointerPressed(int x, int y) {
        tapX = x;
        tapY = y;
    }

    public final void pointerReleased(int x, int y) {
        // The squared distance is compared with the squared tapRadius, so a 15 px move clicks and a
        // 16 px move does not.
        if ((tapX-x)*(tapX-x) + (tapY-y)*(tapY-y) < tapRadius * tapRadius) {
            // click detected
            for (int i = 0, length = listeners.size(); i < length; ++i) {
                ((ClickListener) listeners.elementAt(i)).onClick(this);
            }
        }
        
        // A release with no earlier press measures from (-1, -1), so it clicks only within 15 px
        // of that point.
        tapX = -1;
        tapY = -1;
    }

    public final void pointerDragged(int x, int y) {
    }

    public final void addListener(ClickListener clickListener) {
        listeners.addElement(clickListener);
    }
    
    public final void setImage(final Image newImage) {
        this.image = newImage;
    }
}
