/*
 * A Thread with two roles chosen by its constructor. The one-argument form (mode 0) runs a
 * CallbackRunnable around the given task, as AutoCutThemeProvider does. The no-argument form (mode
 * 1) is a daemon that loops, waiting for the next expired TimeoutNode and firing its timeout.
 */
package app.effects2;

import animation2.CallbackRunnable;

import app.garnerex.BrowserTrackListLambda;

import timeouts.TimeoutNode;

import watchdog.TimeoutQueue;

public final class WatchdogThread extends Thread {
    public static final int MODE_NONE = 0;
    /**
     * 0 runs the wrapped task; any other value runs the timeout loop.
     */
    public final int mode;

    public WatchdogThread(BrowserTrackListLambda browserTrackListLambda) {
        super(new CallbackRunnable(browserTrackListLambda, 1));
        this.mode = 0;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        if (mode != 0) {
            // Notifies expired timeouts; stops once the wait hands back the head node itself
            while (true) {
                // An interrupt during the wait is swallowed and the loop keeps waiting.
                try {
                    TimeoutNode expired;
                    // Locking on TimeoutNode.class guards the shared head, so waiting, comparing
                    // and clearing it happen under one lock.
                    synchronized (TimeoutNode.class) {
                        TimeoutNode head = TimeoutNode.head;
                        expired = TimeoutQueue.awaitNext();
                        if (expired == TimeoutNode.head) {
                            TimeoutNode.head = null;
                            return;
                        }
                    }
                    if (expired != null) {
                        // onTimeout runs after the lock is released, so a slow callback does not
                        // hold the lock.
                        expired.onTimeout();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        } else {
            super.run();
        }
    }

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 1;
        // As a daemon thread, this loop does not keep the process alive.
        setDaemon(true);
    }
}
