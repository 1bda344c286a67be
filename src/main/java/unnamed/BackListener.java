package unnamed;

/**
 * Goes back from the place details.
 */
final class BackListener implements ClickListener {

    BackListener(DetailsCanvas detailsCanvas) {
        panel = detailsCanvas;
    }

    public final void onClick(MarkerIcon widget) {
        // Any action goes straight to the panel's back handling.
        panel.onBackPressed();
    }

    private final DetailsCanvas panel;
}
