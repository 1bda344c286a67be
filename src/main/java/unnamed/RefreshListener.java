package unnamed;

/**
 * Goes back from the zoom panel.
 */
final class RefreshListener implements ClickListener {

    RefreshListener(ZoomPanel zoompanel) {
        panel = zoompanel;
    }

    public final void onClick(MarkerIcon widget) {
        // Any action goes straight to the panel's back handling.
        panel.onBackPressed();
    }

    private final ZoomPanel panel;
}
