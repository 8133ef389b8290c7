/*
 * Runs on its own thread, cycling round-robin over fixed pairs of decoder session and optional
 * sample scheduler, pushing the scheduler's segments and advancing session state. pendingCount
 * holds how many of their buffers report data. The BufferActivityCallback listeners that run
 * installs on each session and on each scheduler queue adjust that count and signal hasWork. The
 * loop sleeps on that condition while the count is zero. Once the loop sees stopped set, it exits
 * and the listeners are detached.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import com.fenriro.sdk.ve.media.AudioSampleScheduler;
import com.fenriro.sdk.ve.media.BufferQueue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.export.AudioDecoderSession;
import kotlin.Pair;
import app.editor4.EffectUtils;

public final class AudioWorker implements Runnable {

    public final AvPlayerMusicThread player;

    public final List<Pair<AudioDecoderSession, AudioSampleScheduler>> tracks;

    /**
     * Number of non-empty buffers across the tracks, from 0 to twice the track count; zero puts
     * the worker to sleep.
     */
    public final AtomicInteger pendingCount;

    public final ReentrantLock lock;

    public final Condition hasWork;

    public final int index;

    /**
     * Read on every pass and around the wait; volatile so that a write from another thread is
     * seen.
     */
    public volatile boolean stopped;

    public AudioWorker(AvPlayerMusicThread player, int index, List<Pair<AudioDecoderSession, AudioSampleScheduler>> tracks) {
        this.player = player;
        this.index = index;
        this.tracks = tracks;
        this.pendingCount = new AtomicInteger(0);
        this.lock = new ReentrantLock();
        this.hasWork = lock.newCondition();
    }

    @Override
    public void run() {
        final Thread currentThread = Thread.currentThread();
        currentThread.setName("PlayerInternalWorker_thread_" + index);

        // With no tracks there is nothing to wait on, and the modulo by tracks.size() below would
        // divide by zero.
        if (tracks.isEmpty()) {
            return;
        }

        int count = 0;

        for (final Iterator<Pair<AudioDecoderSession, AudioSampleScheduler>> it = tracks.iterator(); it.hasNext(); ) {
            final Pair<AudioDecoderSession, AudioSampleScheduler> pair = (Pair<AudioDecoderSession, AudioSampleScheduler>) it.next();
            final AudioDecoderSession session = (AudioDecoderSession) pair.getFirst();
            final AudioSampleScheduler scheduler = (AudioSampleScheduler) pair.getSecond();

            // Each track adds one for a session whose bufferQueueStatus is positive and one for a
            // scheduler queue whose queueStatus is positive. For example, three tracks with two
            // busy sessions and one busy queue give 3.
            boolean hasData = session.bufferQueueStatus > 0;
            boolean hasInternalData = scheduler != null && scheduler.bufferQueue != null && scheduler.bufferQueue.queueStatus > 0;
            count += (EffectUtils.booleanToInt(hasData) + EffectUtils.booleanToInt(hasInternalData));
        }

        this.pendingCount.set(count);

        final List<Pair<BufferQueue, BufferActivityCallback>> callbacks = new ArrayList<>();
        final Iterable trackList = this.tracks;

        for (final Iterator iterator = trackList.iterator(); iterator.hasNext(); ) {
            final Object item = iterator.next();
            final Pair it = (Pair) item;
            final AudioDecoderSession session = (AudioDecoderSession) it.getFirst();
            final AudioSampleScheduler scheduler = (AudioSampleScheduler) it.getSecond();
            // Each callback starts from the buffer's current status, matching what was just
            // counted, so its first transition adds or removes exactly one.
            final BufferActivityCallback audioCallback = new BufferActivityCallback(this, session.bufferQueueStatus);
            session.audioListener = audioCallback;
            Pair<BufferQueue, BufferActivityCallback> queueCallback = null;
            if (scheduler != null) {
                final BufferQueue queue = scheduler.bufferQueue;
                if (queue != null) {
                    final BufferActivityCallback callback = new BufferActivityCallback(this, queue.queueStatus);
                    queue.listeners.add(callback);
                    queueCallback = new Pair<>(queue, callback);
                }
            }

            // Only queue listeners are remembered here; session listeners are cleared through
            // tracks in the finally block.
            if (queueCallback != null) {
                callbacks.add(queueCallback);
            }
        }

        try {
        // position wraps with the modulo after the increment at the bottom; with 3 tracks it runs
        // 0, 1, 2, 0.
        for (int position = 0; !stopped; position %= tracks.size()) {

            if (!stopped) {
                // The unlocked check skips locking while work is pending. At zero, the count is
                // re-read under the lock that setState holds while calling signalAll, so an
                // increment landing between the check and await still wakes this thread.
                if (pendingCount.get() == 0) {
                    lock.lock();
                    try {
                        do {
                            if (stopped || pendingCount.get() != 0) {
                                break;
                            }
                            try {
                                hasWork.await();
                            } catch (InterruptedException e) {
                                // An interrupt is rethrown unchecked, which ends run() after the
                                // listener cleanup at the bottom.
                                throw sneakyThrow(e);
                            }
                        } while (!stopped || pendingCount.get() != 0);
                    } finally {
                        lock.unlock();
                    }
                }
            }

            // Stop is rechecked after waking, so a stopped worker touches no track.
            if (stopped) {
                break;
            }

            final Pair<AudioDecoderSession, AudioSampleScheduler> pair = this.tracks.get(position);
            final AudioDecoderSession session = pair.getFirst();
            final AudioSampleScheduler scheduler = pair.getSecond();

            if (scheduler != null) {
                // enqueueSegments is skipped for a scheduler whose lastWasEmpty is set; its
                // InterruptedException is rethrown unchecked, ending run through the finally
                // block.
                if (!scheduler.lastWasEmpty) {
                    try { player.enqueueSegments(scheduler, session.uuid); } catch (InterruptedException e) { throw sneakyThrow(e); }
                }
            }
            // The session is advanced only while its buffer status is positive.
            if (session.bufferQueueStatus > 0) {
                session.updateState();
            }

            position = position + 1;
        }
        } finally {

        // Once the loop ends, detach every listener so later buffer changes no longer touch this
        // worker's count.
        for (final Iterator<Pair<AudioDecoderSession, AudioSampleScheduler>> iterator = this.tracks.iterator(); iterator.hasNext(); ) {
            final AudioDecoderSession session = iterator.next().getFirst();
            session.audioListener = null;
        }

        for (final Pair<BufferQueue, BufferActivityCallback> pair : callbacks) {
            final BufferQueue queue = pair.getFirst();
            final BufferActivityCallback callback = pair.getSecond();
            queue.listeners.remove(callback);
        }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable as is; the return type only allows throw
        // sneakyThrow(...) at call sites.
        throw (T) thrown;
    }
}
