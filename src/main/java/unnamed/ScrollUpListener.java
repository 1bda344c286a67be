package unnamed;

/**
 * Scrolls the place details up by one step.
 */
final class ScrollUpListener implements ClickListener {

    ScrollUpListener(DetailsCanvas detailsCanvas) {
        panel = detailsCanvas;
    }


    public final void onClick(MarkerIcon widget) {
        // Scrolls up one step of 20. The slider is then set from the resulting scroll over the
        // maximum. For example, 100 of 200 becomes 80, or 0.4.
        DetailsCanvas.getInfoPanel(panel).scroll(-20);
        double d = (double)
            DetailsCanvas.getInfoPanel(panel).getScrollY() / (double)
            DetailsCanvas.getInfoPanel(panel).getMaxScroll();
        DetailsCanvas.getSlider(panel).setFraction(d);
        panel.repaint();
    }

    private final DetailsCanvas panel;
}
