package unnamed;

/**
 * scroll slider listener
 */
final class ScrollSliderListener implements DragListener {
    
    ScrollSliderListener(DetailsCanvas detailsCanvas) {
        panel = detailsCanvas;
    }

    public final void onDrag(Slider slider, int delta, int range) {
        // The slider's drag step delta out of its track length range scales the maximum scroll,
        // multiplying before dividing, and is added to it. With a maximum of 200 and delta/range =
        // 30/120, the text moves 50. A range of zero throws ArithmeticException.
        DetailsCanvas.getInfoPanel(panel).scroll(
            DetailsCanvas.getInfoPanel(panel).getMaxScroll() * delta / range);
        // The slider is then set from the scroll the info panel actually holds.
        slider.setFraction((double)
        DetailsCanvas.getInfoPanel(panel).getScrollY() / (double)
        DetailsCanvas.getInfoPanel(panel).getMaxScroll());
        panel.repaint();
    }

    private final DetailsCanvas panel;
}
