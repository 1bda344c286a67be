package unnamed;

/**
 * Marks the host's filter as applied.
 */
final class EnableListener implements ActionListener {

    EnableListener(MapHost host) {
        this.host = host;
    }

    public final void onAction(Widget widget) {
        // Every action sets the flag to true, and nothing here clears it.
        MapHost.markFilterApplied(host, true);
    }

    private final MapHost host;
}
