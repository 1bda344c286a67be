/*
 * Moves the canvas cursor's marker to each reported position, then has the canvas update the
 * cursor and repaint.
 */
package unnamed;

final class GpsCursorListener implements PositionListener {
	
	private final MapCanvas2 canvas;
	
	GpsCursorListener (MapCanvas2 canvas) {
		this.canvas = canvas;
	}

	public final void onPositionChanged(int newOffsetX, int newOffsetY) {
		new StringBuffer().append("x: ").append(newOffsetX).append(" y: ").append(
				newOffsetY).toString();
		MapCanvas2.getCursor(canvas).setMarkerX(newOffsetX);
		MapCanvas2.getCursor(canvas).setMarkerY(newOffsetY);
		// Both marker coordinates are set before this call, so the update runs with the new x and
		// y.
		canvas.updateCursor();
		canvas.repaint();
	}
}
