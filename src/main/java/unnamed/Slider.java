/*
 * Draggable image with a vertical track from minY to maxY. A drag does not move the slider itself:
 * each pointerDragged reports the vertical change since the last event and the track length to
 * every DragListener, and the owner moves the slider through setFraction. A press records the
 * starting point, and a release clears it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Slider extends Drawable {
    protected Image image;
    
    private Vector dragListeners;
    /**
     * Last pointer position; -1 after a release.
     */
    private int lastX, lastY;

    private int minY, maxY;
    
    public Slider(int x, int y, Image image, int minY, int maxY) {
        super(x, y, image.getWidth(), image.getHeight());
        this.image = image;
        this.minY = minY;
        this.maxY = maxY;

        dragListeners = new Vector();
    }

    public void paint(Graphics g) {
        g.drawImage(image, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }

    public final void pointerPressed(int x, int y) {
        lastX = x;
        lastY = y;
    }

    public final void pointerReleased(int x, int y) {
        lastX = -1;
        lastY = -1;
    }

    /**
     * Only the vertical change is passed on. The last position updates after each event, so
     * listeners get increments: from a press at 100, moves to 110 and then 125 report 10 and then
     * 15.
     */
    public final void pointerDragged(int x, int y) {
        int deltaX = x - lastX;
        int deltaY = y - lastY;

        for (int i = 0, length = dragListeners.size(); i < length; ++i) {
            ((DragListener) dragListeners.elementAt(i)).onDrag(this, 
                deltaY, 
                maxY - minY);
        }

        lastX = x;
        lastY = y;
    }

    public final void addDragListener(DragListener drag) {
        dragListeners.addElement(drag);
    }

    /**
     * Maps 0 to 1 onto the track, then clamps. With minY 100 and maxY 300, 0.5 gives 200, and 1.2
     * gives 340, clamped to 300. The cast truncates toward zero before clamping.
     */
    public final void setFraction(double fraction) {
        int newY = (int) ((maxY - minY) * fraction + minY);

        newY = Math.min(maxY, newY);
        newY = Math.max(minY, newY);

        setY(newY);
    }
}
