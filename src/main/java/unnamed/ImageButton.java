/*
 * A clickable image whose box is enlarged by paddings on each side. The image is drawn inset by
 * the left and top offsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageButton extends MarkerIcon {

    /**
     * Creates a button whose size is the image plus the given paddings.
     */
    public ImageButton(int x, int y, Image image, int offsetX, int offsetY, int rightPadding, int bottomPadding) {
        super(x, y, image);
        // The width grows by both horizontal paddings. For example, a width of 40 with offsetX 20
        // and rightPadding 20 becomes 80.
        setWidth(getWidth2() + offsetX + rightPadding);
        setHeight(getHeight2() + offsetY + bottomPadding);
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public final void paint(Graphics g) {
        g.drawImage(image, getX() + offsetX, getY() + offsetY, Graphics.TOP | Graphics.LEFT);
    }

    private int offsetX, offsetY;
}
