package unnamed;

final class CategoryHandler implements ClickListener {
    private final MapCanvas2 screen;

    CategoryHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }
 
    /**
     * Tabs behave as a radio group: all are reset, then the tapped one is turned on. The marker
     * must be a TabButton, or the cast throws.
     */
    public final void onClick(final MarkerIcon marker) {
        MapCanvas2.deselectTabs(screen);
        
        ((TabButton) marker).setOn(true);
        
        // These filter strings must match the PlaceGroup types created in FeedParser. The map tab
        // sets the empty string.
        if (marker == MapCanvas2.getAllTab(screen)) {
            MapCanvas2.setCategoryFilter(screen, "");
        } else if (marker == MapCanvas2.getMarketTab(screen)) {
            MapCanvas2.setCategoryFilter(screen, "маркет");
        } else if (marker == MapCanvas2.getMusicTab(screen)) {
            MapCanvas2.setCategoryFilter(screen, "музыка");
        } else if (marker == MapCanvas2.getFoodTab(screen)) {
            MapCanvas2.setCategoryFilter(screen, "еда");
        } else if (marker == MapCanvas2.getEntertainmentTab(screen)) {
            MapCanvas2.setCategoryFilter(screen, "развлечения");
        }
        
        screen.reloadMarkers();
        screen.repaint();
    }
}
