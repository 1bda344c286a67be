package unnamed;

/**
 * Receives each position that the location controller reports, in map pixels.
 */
public interface PointerListener {
    public void onPointerChanged(int x, int y);
}
