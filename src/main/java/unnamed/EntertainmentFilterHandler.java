/*
 * On click, sets the canvas category filter to one fixed layer type. It then rebuilds the markers
 * from that layer and repaints.
 */
package unnamed;

/**
 * Filters the map by the entertainment category.
 */
final class EntertainmentFilterHandler implements ClickListener {

    EntertainmentFilterHandler(MapCanvas2 canvas) {
        this.canvas = canvas;
    }

    public final void onClick(MarkerIcon imagebutton) {
        MapCanvas2.setCategoryFilter(canvas, "развлечения");
        canvas.reloadMarkers();
        canvas.repaint();
    }

    private final MapCanvas2 canvas;
}
