/*
 * Tracks decoder workers by id. startWorker submits each new worker once to a four-thread pool.
 * activeId records the active worker, and priorities maps each worker id to a thread id whose
 * priority is raised or reset.
 */
package app.player.pipeline;

import app.enumnames.RunnableWrapper;
import app.export.VideoDecoderWorker;

import app.editor4.EffectUtils;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerScheduler {
    public final AtomicInteger activeId = new AtomicInteger(-1);
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * A value of -1 means no thread id is recorded yet.
     */
    public final ConcurrentHashMap priorities = new ConcurrentHashMap();

    public final void finishWorker(VideoDecoderWorker videoDecoderWorker) {
        EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
        // Clears activeId only if this worker still holds it, so a newer active worker is kept.
        this.activeId.compareAndSet(videoDecoderWorker.workerId, -1);
        Integer num = (Integer) this.priorities.get(videoDecoderWorker.workerId);
        if (!(num == null || num.intValue() == -1)) {
            // Priority 0 is the platform's default thread priority.
            android.os.Process.setThreadPriority(num.intValue(), 0);
        }
        // Removing the entry allows the same worker id to be started again.
        this.priorities.remove(Integer.valueOf(videoDecoderWorker.workerId));
    }

    public final void startWorker(int i, VideoDecoderWorker videoDecoderWorker) {
        // Called through Map to avoid ConcurrentHashMap's KeySetView signature.
        if (!((AbstractMap) this.priorities).keySet().contains(videoDecoderWorker.workerId)) {
            this.priorities.put(videoDecoderWorker.workerId, -1);
            this.activeId.set(i);
            this.executor.submit(new RunnableWrapper(videoDecoderWorker, 23, this));
        }
    }
}
