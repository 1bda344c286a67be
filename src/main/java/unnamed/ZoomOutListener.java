package unnamed;

/**
 * Zooms out by one step.
 */
final class ZoomOutListener implements ActionListener {

    ZoomOutListener(ZoomPanel zoompanel) {
        panel = zoompanel;
    }


    public final void onAction(Widget widget) {
        // Zooms out one step of 20. The slider is then set from the resulting zoom over the
        // maximum. For example, 100 of 200 becomes 80, or 0.4.
        ZoomPanel.getInfoPanel(panel).changeZoom(-20);
        double d = (double)
            ZoomPanel.getInfoPanel(panel).getZoom() / (double)
            ZoomPanel.getInfoPanel(panel).getMaxZoom();
        ZoomPanel.getSlider(panel).setFraction(d);
        panel.repaint();
    }

    private final ZoomPanel panel;
}
