package unnamed;

import com.quararix.afisha.picnicmap.Picnic;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator's Headless host and acts on its current screen as a user's
 * taps would. Each test class runs in a JVM of its own, so each starts the MIDlet once.
 */
final class Phone {

    static void start(int width, int height) {
        Headless.main(new String[] {"--resizableDevice", "" + width, "" + height,
            "--appclassloader", "system", "com.quararix.afisha.picnicmap.Picnic"});
    }

    /**
     * A thread that starts the running MIDlet again, as the host does; what the start throws is
     * kept in failure[0].
     */
    static Thread startAgain(final Throwable[] failure) {
        final Picnic picnic = (Picnic) MIDletBridge.getCurrentMIDlet();
        return new Thread() {
            public void run() {
                try {
                    picnic.startApp();
                } catch (Throwable e) {
                    failure[0] = e;
                }
            }
        };
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits for the host to show a screen of the given type, and returns it. */
    static Displayable screen(final Class type) throws Exception {
        if (!within(new Condition() {
                public boolean holds() {
                    return type.isInstance(current());
                }
            })) {
            throw new AssertionError("no " + type.getName() + " but " + current());
        }
        return current();
    }

    /**
     * Runs an action on the host's event thread after the events queued before it, and waits for
     * it.
     */
    static void serially(final Runnable action) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final Throwable[] failure = new Throwable[1];
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the host's event thread is stuck");
        }
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
    }

    private static final Runnable NOTHING = new Runnable() {
        public void run() {
        }
    };

    static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        serially(NOTHING);
    }

    static void drag(int fromX, int fromY, int toX, int toY) throws Exception {
        display().pointerPressed(fromX, fromY);
        for (int step = 1; step <= 4; step++) {
            display().pointerDragged(fromX + (toX - fromX) * step / 4, fromY + (toY - fromY) * step / 4);
            serially(NOTHING);
        }
        display().pointerReleased(toX, toY);
        serially(NOTHING);
    }

    /** Paints the current screen, as the host does, into an image of the screen's size. */
    static Image shot() throws Exception {
        final Image image = Image.createImage(current().getWidth(), current().getHeight());
        final DisplayAccess display = display();
        serially(new Runnable() {
            public void run() {
                display.paint(image.getGraphics());
            }
        });
        return image;
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xffffff;
    }

    /** The colour that fills a placeholder image. */
    static int colour(Image image) {
        return pixel(image, image.getWidth() / 2, image.getHeight() / 2);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits up to five seconds for a condition that another thread of the program makes true. */
    static boolean within(Condition condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return condition.holds();
    }
}
