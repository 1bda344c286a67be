/*
 * Click handler that sets the category filter to "маркет", the value CategoryHandler uses for the
 * market tab, then reloads the markers and repaints.
 */
package unnamed;

final class MarketFilterHandler implements ClickListener {
    private final MapCanvas2 screen;

    MarketFilterHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }
    
    public final void onClick(final MarkerIcon widget) {
        MapCanvas2.setCategoryFilter(screen, "маркет");
        screen.reloadMarkers();
        screen.repaint();
    }
    
}
