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
        // The selector is shown only for this snapshot and is hidden again at the end.
        MapCanvas2.getSelector(canvas).setVisible(true);
        MapCanvas2.getSelector(canvas).setMarkerX(place.getX());
        MapCanvas2.getSelector(canvas).setMarkerY(place.getY());
        canvas.updateSelector();
        //paint unrotated into the offscreen buffer
        int flag = MapCanvas2.getRotated(canvas);
        // Clearing rotated makes paint draw straight into the buffer instead of also drawing a
        // rotated copy. The old value is restored afterwards.
        MapCanvas2.setRotated(canvas, 0);
        canvas.paint(MapCanvas2.getOffscreenImage(canvas).getGraphics());
        MapCanvas2.setRotated(canvas, flag);
        canvas.onPlaceSelected(place, MapCanvas2.getOffscreenImage(canvas));
        MapCanvas2.getSelector(canvas).setVisible(false);
    }

    private final MapCanvas2 canvas;
    private final Place place;
}
