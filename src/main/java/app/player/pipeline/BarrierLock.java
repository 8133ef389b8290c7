/*
 * Playback control that pairs two threads with a two-party CyclicBarrier for start and stop. It
 * uses a one-permit Semaphore as a mutex for lock and unlock. Checked exceptions from waiting are
 * rethrown unchanged without being declared.
 */
package app.player.pipeline;

import com.fenriro.sdk.ve.media.PlaybackControl;

import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Semaphore;

public final class BarrierLock implements PlaybackControl {
    public final CyclicBarrier barrier = new CyclicBarrier(2);
    public final Semaphore semaphore = new Semaphore(1);

    // Waits until the other party reaches the barrier.
    @Override
    public final void start() {
        try {
            this.barrier.await();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Waits for the other party, then makes the barrier reusable.
    @Override
    public final void stop() {
        try {
            this.barrier.await();
            this.barrier.reset();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void lock() {
        // Blocks until the single permit is free; an interrupt comes out as InterruptedException
        // through rethrow.
        try {
            this.semaphore.acquire();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public final void unlock() {
        this.semaphore.release();
    }

    /**
     * The unchecked cast lets any Throwable, checked ones included, escape from methods that
     * declare none; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
