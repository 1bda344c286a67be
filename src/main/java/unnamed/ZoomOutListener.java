package unnamed;

/**
 * Zooms out by one step.
 */
final class ZoomOutListener implements ClickListener {

    ZoomOutListener(ZoomPanel zoompanel) {
        panel = zoompanel;
    }


    public final void onClick(MarkerIcon widget) {
        // Zooms out one step of 20. The slider is then set from the resulting zoom over the
        // maximum. For example, 100 of 200 becomes 80, or 0.4.
        ZoomPanel.getInfoPanel(panel).scroll(-20);
        double d = (double)
            ZoomPanel.getInfoPanel(panel).getScrollY() / (double)
            ZoomPanel.getInfoPanel(panel).getMaxScroll();
        ZoomPanel.getSlider(panel).setFraction(d);
        panel.repaint();
    }

    private final ZoomPanel panel;
}
