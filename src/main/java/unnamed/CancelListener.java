package unnamed;

/**
 * Marks the host's loading as cancelled by the user.
 */
final class CancelListener implements ClickListener {

    CancelListener(LoadingScreen host) {
        this.host = host;
    }

    public final void onClick(MarkerIcon widget) {
        // Every action sets the flag to true, and nothing here clears it.
        LoadingScreen.setCancelled(host, true);
    }

    private final LoadingScreen host;
}
