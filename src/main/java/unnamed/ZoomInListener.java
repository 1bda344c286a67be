package unnamed;

/**
 * Zooms in by one step.
 */
final class ZoomInListener implements ClickListener {

    ZoomInListener(ZoomPanel zoompanel) {
        panel = zoompanel;
    }

    public final void onClick(MarkerIcon widget) {
        // Zooms in one step of 20. The division is done in double, so a fraction such as 120 of
        // 200 gives 0.6 rather than 0.
        ZoomPanel.getInfoPanel(panel).scroll(20);
        double d = (double)
            ZoomPanel.getInfoPanel(panel).getScrollY() / (double)
            ZoomPanel.getInfoPanel(panel).getMaxScroll();
        ZoomPanel.getSlider(panel).setFraction(d);
        panel.repaint();
    }

    private final ZoomPanel panel;
}
