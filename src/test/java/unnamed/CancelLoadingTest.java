package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class CancelLoadingTest {

    @Test
    public void closeButtonOnTheLoadingScreenEndsTheMidletAtTheNextCheck() throws Exception {
        Phone.start(640, 360);
        Phone.screen(MapCanvas2.class);
        Throwable[] failure = new Throwable[1];

        // The host starts the MIDlet again. It is held behind the loading screen where it stores
        // the place pictures, while the user taps the close button.
        Thread start = Phone.startAgain(failure);
        RecordStore icons = RecordStore.openRecordStore("place_icons", true);
        synchronized (icons) {
            start.start();
            Phone.screen(LoadingScreen.class);
            Phone.tap(600, 20);
        }
        start.join(10000);
        assertNull(failure[0]);
        assertTrue(Phone.within(new Phone.Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof Picnic);
            }
        }));
    }
}
