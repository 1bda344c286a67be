package unnamed;

final class CanvasPointerListener implements PointerListener {
	
	private final MapCanvas2 canvas;
	
	CanvasPointerListener (MapCanvas2 canvas) {
		this.canvas = canvas;
	}

	public final void onPointerChanged(int newOffsetX, int newOffsetY) {
		new StringBuffer().append("x: ").append(newOffsetX).append(" y: ").append(
				newOffsetY).toString();
		// The marker moves before updateCursor and repaint, so both see the new coordinates.
		MapCanvas2.getCursor(canvas).setMarkerX(newOffsetX);
		MapCanvas2.getCursor(canvas).setMarkerY(newOffsetY);
		canvas.updateCursor();
		canvas.repaint();
	}
}
