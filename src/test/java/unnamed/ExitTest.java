package unnamed;

import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void topRightButtonEndsTheMidlet() throws Exception {
        Phone.start(640, 360);
        Phone.screen(MapCanvas2.class);
        assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Picnic);
        // the MIDlet ends on the tap, so no more of its events are waited for
        Phone.display().pointerPressed(600, 20);
        Phone.display().pointerReleased(600, 20);
        assertTrue(Phone.within(new Phone.Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof Picnic);
            }
        }));
    }
}
