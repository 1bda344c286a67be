/*
 * Click handler that sets the category filter to "еда", the value CategoryHandler uses for the
 * food tab, then reloads the markers and repaints.
 */
package unnamed;

final class FoodFilterHandler implements ClickListener {
    private final MapCanvas2 screen;

    FoodFilterHandler(
            final MapCanvas2 argScreen) {
        screen = argScreen;
    }
    
    public final void onClick(final MarkerIcon widget) {
        MapCanvas2.setCategoryFilter(screen, "еда");
        
        screen.reloadMarkers();
        screen.repaint();
    }
    
}
