/*
 * A slider whose reported width includes a 20-pixel arrow area on each side, with its image drawn
 * between them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollSlider extends Slider {
	private int imageOffsetX = 0;
	private int imageOffsetY = 0;
		
	public ScrollSlider (int sliderX, int sliderY, Image source, int sliderWidth, int sliderHeight, int displayRangeBegin, int displayRangeEnd, int velocity, int resetPosX) {
		super (sliderX, sliderY, source, sliderWidth, sliderHeight);
		int arrowWidth = 20;
		// For example, a slider 100 pixels wide reports a width of 140, and paint draws its image
		// at x+20.
		this.setWidth (super.getWidth2()+arrowWidth+arrowWidth);
		this.setHeight (super.getHeight2());
		imageOffsetX = arrowWidth;
		imageOffsetY = 0;
	}
	
	public final void paint (Graphics g) {
		g.drawImage (image, x+imageOffsetX, y+imageOffsetY, Graphics.LEFT|Graphics.TOP);
	}
}
