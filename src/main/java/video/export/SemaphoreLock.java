/*
 * Provides a mutual-exclusion lock backed by a single-permit semaphore; start and stop do nothing.
 */
package video.export;

import com.fenriro.sdk.ve.media.PlaybackControl;

import java.util.concurrent.Semaphore;

/**
 * Implements locking with a single-permit {@link Semaphore}.
 */
public final class SemaphoreLock implements PlaybackControl {

    public final Semaphore semaphore;

    public SemaphoreLock() {
        semaphore = new Semaphore(1);
    }

    @Override
    public final void start() {}

    @Override
    public final void stop() {}

    @Override
    public final void lock() {
        try {
            // Blocks until the permit is free; the lock is not reentrant, so a second lock by the
            // same thread blocks.
            semaphore.acquire();
        } catch (InterruptedException ex) {
            // An interrupt while waiting is rethrown unchecked, with no permit taken.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final void unlock() {
        // Release adds a permit even without a prior lock, so an extra unlock lets two holders in.
        semaphore.release();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
