/*
 * Click handler for zooming in: it zooms the map one step and swaps the plus button to image
 * variant 1 when the level reaches MapArea.maxZoom. It always sets the minus button back to
 * variant 0, since after zooming in there is room to zoom out.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

final class ZoomInHandler implements ClickListener {
    private final MapCanvas2 screen;

    ZoomInHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }
    
    public final void onClick(final MarkerIcon widget) {
        MapCanvas2.getMapArea(screen).zoomIn();
        if (MapCanvas2.getMapArea(screen).getZoomLevel() 
            == MapArea.maxZoom) {
            MapCanvas2.getUpButton(screen).setImage(Picnic.RESOURCES.getPlusButton(1));
        }
        MapCanvas2.getDownButton(screen).setImage(Picnic.RESOURCES.getMinusButton(0));
        
        // Markers, selector and cursor are refreshed for the new zoom before repainting.
        screen.reloadMarkers();
        screen.updateSelector();
        screen.updateCursor();
        screen.repaint();
    }
    
}
