package unnamed;

/**
 * zoom slider listener
 */
final class ZoomSliderListener implements DragListener {
    
    ZoomSliderListener(ZoomPanel zoompanel) {
        panel = zoompanel;
    }

    public final void onDrag(Slider slider, int i, int j) {
        // The slider's drag step i out of its track length j scales the maximum scroll, multiplying
        // before dividing, and is added to it. With a maximum of 200 and i/j = 30/120, the text
        // moves 50. A j of zero throws ArithmeticException.
        ZoomPanel.getInfoPanel(panel).scroll(
            ZoomPanel.getInfoPanel(panel).getMaxScroll() * i / j);
        // The slider is then set from the zoom the info panel actually holds.
        slider.setFraction((double)
        ZoomPanel.getInfoPanel(panel).getScrollY() / (double)
        ZoomPanel.getInfoPanel(panel).getMaxScroll());
        panel.repaint();
    }

    private final ZoomPanel panel;
}
