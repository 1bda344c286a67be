package unnamed;

/**
 * Scrolls the place details down by one step.
 */
final class ScrollDownListener implements ClickListener {

    ScrollDownListener(DetailsCanvas detailsCanvas) {
        panel = detailsCanvas;
    }

    public final void onClick(MarkerIcon widget) {
        // Scrolls down one step of 20. The division is done in double, so a fraction such as 120 of
        // 200 gives 0.6 rather than 0.
        DetailsCanvas.getInfoPanel(panel).scroll(20);
        double d = (double)
            DetailsCanvas.getInfoPanel(panel).getScrollY() / (double)
            DetailsCanvas.getInfoPanel(panel).getMaxScroll();
        DetailsCanvas.getSlider(panel).setFraction(d);
        panel.repaint();
    }

    private final DetailsCanvas panel;
}
