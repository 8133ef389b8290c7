/*
 * Handler on the creating thread's looper that schedules worker messages for a playback
 * controller, which it holds through a weak reference. On delivery, it decides whether each
 * message goes to the controller now or is deferred. postDelayed records a message in pending
 * before queuing it. dispatchMessage takes the message out of pending and passes it to deliver.
 * cancelPending drops a worker's queued messages. Messages that deliver holds back collect per
 * worker in deferred until flushDeferred retries them or takeDeferred returns them.
 */
package app.player.pipeline;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import app.export.Idle;
import app.export.VideoDecoderWorker;

import kotlin.collections.EmptyList;
import collections.ListUtils;

import effects.status.PlayerState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

import math.MathUtils;

import app.editor4.EffectUtils;

public final class PlayerMessageHandler extends Handler {
    /**
     * Maps each worker to the messages held back by deliver, kept in arrival order.
     */
    public final LinkedHashMap deferred;
    /**
     * One-permit semaphore used as a mutex around each access to pending in this class.
     */
    public final Semaphore lock;
    /**
     * Maps each worker to messages that have been posted but not yet dispatched. An empty or
     * absent list means nothing is queued for that worker.
     */
    public final LinkedHashMap pending;
    /**
     * Held weakly, so queued messages do not keep the controller alive. Once the reference is
     * cleared, dispatched and flushed messages are dropped.
     */
    public final WeakReference player;

    public PlayerMessageHandler(WeakReference weakReference) {
        // Binds to the calling thread's looper, so the handler must be built on a thread that has
        // one; otherwise IllegalArgumentException is thrown.
        super(requireLooper());
        this.player = weakReference;
        this.lock = new Semaphore(1);
        this.pending = new LinkedHashMap();
        this.deferred = new LinkedHashMap();
    }

    private static Looper requireLooper() {
        Looper myLooper = Looper.myLooper();
        if (myLooper != null) {
            return myLooper;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public final List<WorkerMessage> cancelPending(VideoDecoderWorker videoDecoderWorker) {
        try {
            EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
            this.lock.acquire();
            try {
                // Each message was queued with itself as obj, so removeCallbacksAndMessages with
                // it as the token removes the queued platform messages that carry it.
                List list = (List) this.pending.get(videoDecoderWorker);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
                for (WorkerMessage workerMessage : (Iterable<WorkerMessage>) list) {
                    removeCallbacksAndMessages(workerMessage);
                }
                this.pending.remove(videoDecoderWorker);
                // Returns the removed list, or an empty list when nothing was pending.
                return list;
            } finally {
                this.lock.release();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void deliver(VideoPlaybackController videoPlaybackController, WorkerMessage workerMessage) {
        EffectUtils.checkParameterNotNull(videoPlaybackController, "player");
        EffectUtils.checkParameterNotNull(workerMessage, "msg");
        // True only when the message's worker is the decoder at the controller's current index.
        boolean areEqual = EffectUtils.areEqual(workerMessage.getWorker(), ListUtils.getOrNull(videoPlaybackController.getCurrentDecoderIndex(), videoPlaybackController.decoders));
        boolean send = false;
        if (workerMessage instanceof DecodedDataMessage) {
            if (areEqual && workerMessage.getData() instanceof Idle) {
                VideoDecoderWorker worker = workerMessage.getWorker();
                PlayerMessageHandler messageHandler = videoPlaybackController.handler;
                messageHandler.getClass();
                EffectUtils.checkParameterNotNull(worker, "worker");
                boolean noneQueued;
                messageHandler.lock.acquireUninterruptibly();
                try {
                    List list = (List) messageHandler.pending.get(worker);
                    noneQueued = list == null || list.isEmpty();
                } finally {
                    messageHandler.lock.release();
                }
                // If messages are still queued for this worker, or the controller is inactive, the
                // Idle message is deferred.
                if (noneQueued && videoPlaybackController.active) {
                    // On the last track without looping, playback stops: active is cleared, the
                    // state becomes FINISHED and the message is deferred. Example: with three
                    // media items, currentTrackIndex 2 matches last index 2; with looping on, the
                    // message is sent instead.
                    if (!videoPlaybackController.looping && videoPlaybackController.currentTrackIndex == MathUtils.getLastIndex(videoPlaybackController.mediaItems)) {
                        videoPlaybackController.setActive(false);
                        videoPlaybackController.sync.setState(PlayerState.FINISHED);
                    } else {
                        send = true;
                    }
                }
            } else {
                send = true;
            }
        } else {
            // Only the two message subclasses are handled; any other subclass throws
            // NoWhenBranchMatchedException.
            if (!(workerMessage instanceof DrawFrameMessage)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // Draw requests reach the controller only when they come from the current decoder and
            // the controller is playing or resyncNeeded is set; otherwise they wait in deferred.
            if (areEqual && (videoPlaybackController.active || videoPlaybackController.resyncNeeded)) {
                send = true;
            }
        }
        if (send) {
            videoPlaybackController.handleMessage(workerMessage);
            return;
        }
        // Kept until flushDeferred or takeDeferred is called for this worker.
        LinkedHashMap linkedHashMap = this.deferred;
        VideoDecoderWorker messageWorker = workerMessage.getWorker();
        Object obj = linkedHashMap.get(messageWorker);
        if (obj == null) {
            ArrayList arrayList = new ArrayList();
            linkedHashMap.put(messageWorker, arrayList);
            obj = arrayList;
        }
        ((List) obj).add(workerMessage);
    }

    @Override
    public final void dispatchMessage(Message message) {
        try {
            EffectUtils.checkParameterNotNull(message, "msg");
            Object obj = message.obj;
            // Messages that are not WorkerMessages, and messages that arrive after the controller
            // is gone, are ignored.
            if (obj instanceof WorkerMessage) {
                WorkerMessage workerMessage = (WorkerMessage) obj;
                VideoPlaybackController videoPlaybackController = (VideoPlaybackController) this.player.get();
                if (videoPlaybackController != null) {
                    this.lock.acquire();
                    try {
                        // List.remove works by equality, so the first pending entry equal to this
                        // message is taken out before delivery.
                        List list = (List) this.pending.get(workerMessage.getWorker());
                        if (list != null) {
                            list.remove(workerMessage);
                        }
                    } finally {
                        this.lock.release();
                    }
                    deliver(videoPlaybackController, workerMessage);
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void flushDeferred(VideoDecoderWorker videoDecoderWorker) {
        EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
        VideoPlaybackController videoPlaybackController = (VideoPlaybackController) this.player.get();
        if (videoPlaybackController != null) {
            LinkedHashMap linkedHashMap = this.deferred;
            List list = (List) linkedHashMap.get(videoDecoderWorker);
            if (list != null) {
                // The snapshot is taken before the live list is cleared, because deliver may add
                // re-deferred messages back into that same list while the loop runs.
                Iterable snapshot = ListUtils.toList(list);
                List current = (List) linkedHashMap.get(videoDecoderWorker);
                if (current != null) {
                    current.clear();
                }
                Iterator it = snapshot.iterator();
                while (it.hasNext()) {
                    deliver(videoPlaybackController, (WorkerMessage) it.next());
                }
            }
        }
    }

    public final List<WorkerMessage> takeDeferred(VideoDecoderWorker videoDecoderWorker) {
        EffectUtils.checkParameterNotNull(videoDecoderWorker, "worker");
        LinkedHashMap linkedHashMap = this.deferred;
        List list = (List) linkedHashMap.get(videoDecoderWorker);
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        // Removing the entry makes later deferrals start a new list.
        linkedHashMap.remove(videoDecoderWorker);
        return list;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public final void postDelayed(WorkerMessage workerMessage, long uptimeMillis) throws InterruptedException {
        // obj is the message itself, which cancelPending later uses as the removal token.
        Message obtainMessage = obtainMessage(0, workerMessage);
        EffectUtils.requireNonNullMsg(obtainMessage, "obtainMessage(0, msg)");
        this.lock.acquire();
        try {
            LinkedHashMap linkedHashMap = this.pending;
            VideoDecoderWorker worker = workerMessage.getWorker();
            Object obj = linkedHashMap.get(worker);
            if (obj == null) {
                obj = new ArrayList();
                linkedHashMap.put(worker, obj);
            }
            ((List) obj).add(workerMessage);
        } finally {
            this.lock.release();
        }
        // uptimeMillis is an absolute time on the uptime clock, as sendMessageAtTime expects.
        // Recording the message in pending before queuing it means the pending entry already
        // exists when the message is dispatched.
        sendMessageAtTime(obtainMessage, uptimeMillis);
    }
}
