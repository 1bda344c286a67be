/*
 * Asks the loading screen to repaint, then sleeps 50 ms, in a loop with no exit condition.
 * Interruptions are caught and ignored, so they do not stop it.
 */
package unnamed;

/**
 * repaint thread
 */
final class RepaintThread extends Thread {

    RepaintThread(LoadingScreen host) {
        this.host = host;
    }
    
    public final void run() {
        super.run();
        while (true) {
            host.repaint();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException ie) {
            }
        }
    }

    private final LoadingScreen host;
}
