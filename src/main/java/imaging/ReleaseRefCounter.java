/*
 * Counts the outstanding users of an image and fires its release callback once the count drops
 * back to zero.
 */
package imaging;

import android.util.Log;

import com.fenriro.sdk.offscreen.ReleaseCallback;
import com.fenriro.sdk.utils.ImageReleaser;

import java.util.concurrent.atomic.AtomicInteger;

import logging.ViewFinder;

public final class ReleaseRefCounter implements ImageReleaser {
    public final AtomicInteger refCount;
    public ReleaseCallback callback;

    @Override
    public final void addRef() {
        this.refCount.incrementAndGet();
    }

    @Override
    public final void addRefCount(int value) {
        this.refCount.addAndGet(value);
    }

    @Override
    public final void release() {
        // The count starts at 0, so references must be added first. After addRefCount(3), three
        // releases take it to 2, 1 and 0, firing the callback once and then clearing it; a fourth
        // release takes it to -1 and only logs a warning.
        if (this.refCount.decrementAndGet() == 0) {
            this.callback.onRelease();
            this.callback = (ReleaseCallback)null;
        } else if (this.refCount.get() < 0) {
            Log.w("fenriro_sdk", ViewFinder.formatMessage("All planes have already been deallocate, or the allocatePlane() method has not been called"));
        }

    }

    public ReleaseRefCounter(ReleaseCallback callback) {
        this.callback = (ReleaseCallback)null;
        this.refCount = new AtomicInteger(0);
        this.callback = callback;
    }
}
