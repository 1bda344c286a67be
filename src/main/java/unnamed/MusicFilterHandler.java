/*
 * Click handler that sets the category filter to "музыка", the value CategoryHandler uses for the
 * music tab, then reloads the markers and repaints.
 */
package unnamed;

final class MusicFilterHandler implements ClickListener {
    private final MapCanvas2 screen;

    MusicFilterHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }
    
    public final void onClick(final MarkerIcon widget) {
        MapCanvas2.setCategoryFilter(screen, "музыка");
        
        screen.reloadMarkers();
        screen.repaint();
    }
    
}
