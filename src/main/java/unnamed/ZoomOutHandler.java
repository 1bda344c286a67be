/*
 * Click handler for zooming out: it zooms the map out, swaps the minus button to image variant 1
 * at zoom level 0 and resets the plus button to variant 0. It then reloads the markers, selector
 * and cursor before repainting.
 */
package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

final class ZoomOutHandler implements ClickListener {
    private final MapCanvas2 screen;

    ZoomOutHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }
    
    public final void onClick(final MarkerIcon marker) {
        MapCanvas2.getMapArea(screen).zoomOut();
        if (MapCanvas2.getMapArea(screen).getZoomLevel() == 0) {
            MapCanvas2.getDownButton(screen).setImage(Picnic.RESOURCES.getMinusButton(1));
        }
        
        MapCanvas2.getUpButton(screen).setImage(Picnic.RESOURCES.getPlusButton(0));
        
        screen.reloadMarkers();
        
        screen.updateSelector();
        screen.updateCursor();
        screen.repaint();
    }
    
}
