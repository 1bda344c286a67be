/*
 * Click handler that sets the screen's category filter to the empty string, then reloads the
 * markers and repaints.
 */
package unnamed;

final class ClearFilterHandler implements ClickListener {
    private final MapCanvas2 screen;

    ClearFilterHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }

    public final void onClick(final MarkerIcon widget) {
        MapCanvas2.setCategoryFilter(screen, "");
        screen.reloadMarkers();
        screen.repaint();
    }
}
