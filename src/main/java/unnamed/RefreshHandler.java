package unnamed;

/**
 * Forwards a tap directly to the screen's onReady.
 */
final class RefreshHandler implements ClickListener {
    private final MapCanvas2 screen;

    RefreshHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }

    public final void onClick(final MarkerIcon marker) {
        screen.onReady();
    }
}
