package unnamed;

/**
 * Receives each position that the location controller reports, in map pixels.
 */
public interface PositionListener {
    public void onPositionChanged(int x, int y);
}
