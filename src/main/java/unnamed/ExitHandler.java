package unnamed;

/**
 * Exit button of the map screen: forwards a tap directly to the screen's onExit.
 */
final class ExitHandler implements ClickListener {
    private final MapCanvas2 screen;

    ExitHandler(final MapCanvas2 argScreen) {
        screen = argScreen;
    }

    public final void onClick(final MarkerIcon marker) {
        screen.onExit();
    }
}
