package unnamed;

/**
 * place selected
 */
final class PlaceSelectListener implements ClickListener {

    /**
     * place selected
     * @param mapcanvas the canvas showing the place
     * @param place the selected place
     */
    PlaceSelectListener(MapCanvas2 mapcanvas, Place place) {
        canvas = mapcanvas;
        this.place = place;
    }
    
    public final void onClick(MarkerIcon imagebutton) {
        // The viewport is shown only for this snapshot and is hidden again at the end.
        MapCanvas2.getViewport(canvas).setVisible(true);
        MapCanvas2.getViewport(canvas).setMarkerX(place.getX());
        MapCanvas2.getViewport(canvas).setMarkerY(place.getY());
        canvas.updateViewport();
        //paint unrotated into the offscreen buffer
        int flag = MapCanvas2.getRotated(canvas);
        // Clearing rotated makes paint draw straight into the buffer instead of also drawing a
        // rotated copy. The old value is restored afterwards.
        MapCanvas2.setRotated(canvas, 0);
        canvas.paint(MapCanvas2.getOffscreenImage(canvas).getGraphics());
        MapCanvas2.setRotated(canvas, flag);
        canvas.onImageLoaded(place, MapCanvas2.getOffscreenImage(canvas));
        MapCanvas2.getViewport(canvas).setVisible(false);
    }

    private final MapCanvas2 canvas;
    private final Place place;
}
