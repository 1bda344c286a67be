package unnamed;

/**
 * Receives taps on a marker icon or image button.
 */
public interface ClickListener {
    public void onClick(MarkerIcon marker);
}
