/*
 * Checks that a start of the MIDlet that runs short of heap ends on a form titled "Ошибка" instead
 * of throwing, and that the form's exit command ends the MIDlet. The test thread holds the lock of
 * the "place_icons" store so the restart thread waits there. Meanwhile it fills the heap, then
 * releases the lock and joins the thread.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;

public class ErrorFormTest {

    @Test
    public void outOfMemoryAtStartShowsTheErrorFormWhoseExitEndsTheMidlet() throws Exception {
        Phone.start(640, 360);
        Phone.screen(MapCanvas2.class);
        Throwable[] failure = new Throwable[1];

        // The host starts the MIDlet again. It is held where it stores the place pictures, after
        // the images and the feed are loaded, while the heap is filled to within 400 KB; the
        // screens it makes next do not fit.
        Thread start = Phone.startAgain(failure);
        Vector heap = new Vector();
        // MIDP hands back the same RecordStore object for a store already open in the suite, so
        // this monitor is the one the start thread locks.
        RecordStore icons = RecordStore.openRecordStore("place_icons", true);
        synchronized (icons) {
            start.start();
            for (int i = 0; i < 200 && start.getState() != Thread.State.BLOCKED; i++) {
                Thread.sleep(10);
            }
            assertEquals(Thread.State.BLOCKED, start.getState());
            Runtime runtime = Runtime.getRuntime();
            for (int round = 0; round < 3; round++) {
                System.gc();
                // Free room is max minus total plus free memory. It is filled in 64 KB blocks
                // until at most 400 KB remain, and each of the three rounds refills what a
                // collection freed.
                while (runtime.maxMemory() - runtime.totalMemory() + runtime.freeMemory() > 400 * 1024) {
                    heap.addElement(new byte[1 << 16]);
                }
            }
        }
        // Ending the synchronized block lets the start go on in the little room left.
        start.join(10000);
        heap = null;
        assertNull(failure[0]);
        Form form = (Form) Phone.screen(Form.class);
        assertEquals("Ошибка", form.getTitle());

        Command exit = null;
        Vector buttons = DeviceFactory.getDevice().getSoftButtons();
        for (int i = 0; i < buttons.size(); i++) {
            if (((SoftButton) buttons.elementAt(i)).getCommand() != null) {
                exit = ((SoftButton) buttons.elementAt(i)).getCommand();
            }
        }
        assertEquals(Command.EXIT, exit.getCommandType());
        Phone.display().commandAction(exit, form);
        assertTrue(Phone.within(new Phone.Condition() {
            public boolean holds() {
                return !(MIDletBridge.getCurrentMIDlet() instanceof Picnic);
            }
        }));
    }
}
