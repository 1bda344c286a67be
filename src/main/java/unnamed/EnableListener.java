package unnamed;

/**
 * Marks the host's filter as applied.
 */
final class EnableListener implements ClickListener {

    EnableListener(MapCanvas3 host) {
        this.host = host;
    }

    public final void onClick(MarkerIcon widget) {
        // Every action sets the flag to true, and nothing here clears it.
        MapCanvas3.setFilterApplied(host, true);
    }

    private final MapCanvas3 host;
}
