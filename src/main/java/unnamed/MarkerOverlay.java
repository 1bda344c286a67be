/*
 * Draws the selector image centred on the overlay's own position while visible, and keeps a
 * separate marker coordinate pair that other code sets and reads. Pointer events are ignored.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Рисует маркер.
 */
public final class MarkerOverlay extends Drawable {
    private Image markerIcon = null;
	private int markerX;
    private int markerY;
    
    private MarkerOverlay(int x,int y, int width, int height) {
        super (x,y,width,height);
    }
    
    public MarkerOverlay (int width, int height) {
        // The size comes from the selector image, not from the width and height arguments, and
        // both position and marker start at (-50,-50).
        this(-50,-50,Picnic.RESOURCES.getSelector().getWidth(),Picnic.RESOURCES.getSelector().getHeight());
        markerIcon = Picnic.RESOURCES.getSelector();
        // Hidden until another caller sets visible, so paint draws nothing at first.
        visible = false;
        markerX = -50;
        markerY = -50;
    }
    
    public final void paint(Graphics g){
    	if(visible){
    		// The centre anchors make x and y the middle of the icon rather than its top-left
    		// corner.
    		g.drawImage(markerIcon, x, y, Graphics.VCENTER | Graphics.HCENTER);
    	}
    }
	
	public final void pointerPressed(int pointerX,int pointerY) {}
	public final void pointerReleased(int pointerX,int pointerY) {}
	public final void pointerDragged(int pointerX,int pointerY) {}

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
