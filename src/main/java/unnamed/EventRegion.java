/*
 * Rectangular hit box that ties one schedule event to a screen area: contains tests a point with
 * the edges included, and getEvent returns the event to act on. The horizontal span is fixed at
 * 176 to 466, and only the top and bottom come from the constructor.
 */
package unnamed;

final class EventRegion {
    private int left = 176;
    private int top;
    private int right;
    private int bottom;
    private EventInfo event;

    public EventRegion(
            PlaceDetailsPanel panel, 
            int regionLeft, 
            int regionTop, 
            int regionRight, 
            int regionBottom, 
            EventInfo event) {
        this.top = regionTop;
        right = 160 + 306;
        bottom = regionBottom;
        this.event = event;
    }
    
    public final boolean contains(final int x, final int y) {
        if (x < left || x > right || y < top || y > bottom) {
            return false;
        }
        
        return true;
    }

    public final EventInfo getEvent() {
        return event;
    }
}
