package com.fenriro.sdk.playback.internal.avplayer.audio;

import java.util.concurrent.locks.Lock;

/**
 * Tracks whether a buffer is empty and keeps the worker's count of non-empty buffers,
 * waking the worker while that count is positive.
 */
public final class BufferActivityCallback {

    public volatile int state;

    public final AudioWorker worker;

    public BufferActivityCallback(AudioWorker worker, int initState) {
        this.worker = worker;
        this.state = initState;
    }

    /**
     * Only a switch between zero and non-zero moves the worker's count, by exactly one. The worker
     * is woken whenever the count is still positive after that change.
     */
    public void setState(int newState) {
        if ((this.state == 0 && newState != 0) || (this.state != 0 && newState == 0)) {
            final int delta = newState == 0 ? -1 : 1;
            if (worker.pendingCount.addAndGet(delta) > 0) {
                final Lock lock = worker.lock;
                lock.lock();
                try {
                    worker.hasWork.signalAll();
                } finally {
                    lock.unlock();
                }
            }
        }
        this.state = newState;
    }
}
