/*
 * Keeps idle effect renderers for reuse and counts how many are handed out. acquire takes the
 * first idle renderer, creating one through the injector when none is idle, then sizes or prepares
 * it and raises inUse. release resets the renderer's playback state, puts it back in the idle list
 * and wakes any waiters. drain releases every idle renderer and empties the list; with force it
 * first waits until every handed-out renderer has come back. All three methods run under one
 * shared lock.
 */
package effects.status;

import android.os.Handler;
import android.util.Size;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import app.effects4.EffectStacks;

import app.wrappers.ServiceWrapper;

import app.videoplayer.VideoPlayer;

/**
 * Переиспользование renderer'ов используемых эффектов
 */
public final class RendererPool {

    /**
     * Number of renderers handed out and not yet returned. It changes here only under the lock and
     * is volatile, so reads see the latest value.
     */
    public volatile int inUse;
    public final ServiceWrapper injector;
    /**
     * Idle renderers. Each item is cast both to EffectsRenderer and to VideoPlayer.
     */
    public final ArrayList pool;
    public final ReentrantLock lock;
    /**
     * Signalled on every release, so a forced drain can check inUse again.
     */
    public final Condition available;

    public RendererPool(ServiceWrapper injector) {
        this.injector = injector;
        this.pool = new ArrayList();
        this.lock = new ReentrantLock();
        this.available = lock.newCondition();
    }

    public final void drain(boolean force) {
        try {
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                // при force ждем, пока вернут все выданные renderer'ы
                while (force && this.inUse != 0) {
                    // await gives up the lock while it waits, which lets release run and signal.
                    this.available.await();
                }
                // Only idle renderers are released; renderers still handed out are not in this
                // list.
                for (Object renderer : this.pool) {
                    ((VideoPlayer) renderer).release(force);
                }
                this.pool.clear();
            } finally {
                reentrantLock.unlock();
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait is rethrown unchecked, after finally has already
            // unlocked.
            throw sneakyThrow(e);
        }
    }

    public final EffectsRenderer acquire(Size size) {
        EffectsRenderer renderer;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A new renderer is made only when none is idle, so the pool grows to the peak number
            // in use at once.
            if (this.pool.isEmpty()) {
                ArrayList arrayList = this.pool;
                ServiceWrapper wrapper = this.injector;
                arrayList.add((EffectsRenderer) wrapper.service.get(Reflection.getOrCreateKotlinClass(EffectsRenderer.class), null, null));
            }
            ArrayList arrayList2 = this.pool;
            if (arrayList2.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            renderer = (EffectsRenderer) arrayList2.get(0);
            VideoPlayer videoRenderer = (VideoPlayer) renderer;
            // A running player only gets a new video size; a player that is not running is first
            // prepared with the size.
            if (videoRenderer.isRunning()) {
                videoRenderer.setVideoSize(size);
            } else {
                videoRenderer.prepare(size);
            }
            // Removal happens after sizing, so if prepare or setVideoSize throws, the renderer
            // stays idle and inUse is unchanged.
            arrayList2.remove(0);
            this.inUse++;
            return renderer;
        } finally {
            reentrantLock.unlock();
        }
    }

    public final void release(EffectsRenderer renderer) {
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            VideoPlayer videoRenderer = (VideoPlayer) renderer;
            // Resets the renderer before reuse: paused, no video ranges, a new EffectStacks,
            // position 0 and no callback. Then message 34 is posted to its handler, if it has one.
            videoRenderer.pause();
            videoRenderer.setVideoRanges(-1, EmptyList.INSTANCE);
            videoRenderer.applyEffects(new EffectStacks(null, null, 7));
            videoRenderer.seekTo(0, false);
            videoRenderer.setPlaybackCallback(null);
            Handler handler = videoRenderer.handler;
            if (handler != null) {
                handler.sendMessage(handler.obtainMessage(34, null));
            }
            // Released renderers go to the end and acquire takes from the front, so idle renderers
            // are reused in the order they were released.
            this.pool.add(renderer);
            this.inUse--;
            this.available.signalAll();
        } finally {
            reentrantLock.unlock();
        }
    }

    // пробрасывает проверяемое исключение без объявления в throws
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged. The return type
        // lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
