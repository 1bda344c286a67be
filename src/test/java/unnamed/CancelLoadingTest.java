package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class CancelLoadingTest {
    private static volatile boolean tapped;
    private static volatile String error;

    @Test
    public void closeButtonOnTheLoadingScreenEndsTheMidlet() throws Exception {
        Thread user = new Thread() {
            public void run() {
                while (!tapped) {
                    try {
                        if (Phone.current() instanceof MapCanvas3) {
                            Phone.display().pointerPressed(600, 20);
                            Phone.display().pointerReleased(600, 20);
                            tapped = true;
                        }
                    } catch (RuntimeException e) {
                        // the host has no MIDlet yet
                    }
                    Thread.yield();
                }
            }
        };
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                if (level == MessageListener.ERROR) {
                    error = text;
                }
            }
        });
        user.setDaemon(true);
        user.start();
        Phone.start(640, 360);
        assertTrue(tapped);
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof Picnic);
        assertNull(error);
    }
}
