/*
 * Callback for a slider drag, given the vertical movement since the last event and the slider's
 * track length.
 */
package unnamed;

public interface DragListener { 
    public void onDrag(Slider slider, int delta, int range);
}
