/*
 * Owns the two playback audio threads: an AudioSinkThread that writes samples to an AudioOutput,
 * and an AvPlayerMusicThread dispatcher that receives a SyncBinding tying this controller to the
 * shared PlaybackController. The constructor starts both threads, the sink first. flush clears the
 * dispatcher's pending work and waits for a seek to complete, while setPlaying toggles the sink's
 * playback state under the sink's lock.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import android.content.Context;

import app.playback2.PlaybackController;
import app.compat.AudioOutputKind;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public final class AudioController {

    public final AvPlayerMusicThread dispatcher;
    public final AudioSinkThread sink;

    public List queue;

    public AudioController(
            Context context,
            final PlaybackController sync,
            AudioOutputProvider outputProvider
    ) {
        {
            // The sink thread is created and started before the dispatcher. The cast throws
            // ClassCastException if outputProvider is not an AudioOutputKind. Kind 0 selects
            // AudioTrack; any other value selects Oboe.
            AudioSinkThread audioSinkThread = new AudioSinkThread(
                    sync,
                    new androidx.lifecycle.i_2(19, this),
                    ((AudioOutputKind) outputProvider).kind == 0
                            ? new AudioTrackOutput() : new OboeAudioOutput()
            );
            audioSinkThread.start();
            sink = audioSinkThread;
        }
        {
            // The binding captures this controller, so the dispatcher can reach it. The sink is
            // already assigned and running by the time the dispatcher thread starts.
            SyncBinding syncBinding = new SyncBinding(AudioController.this, sync);
            AvPlayerMusicThread audioThread =
                    new AvPlayerMusicThread(context, syncBinding);
            audioThread.start();
            dispatcher = audioThread;
        }
    }

    /**
     * Cancels queued frame, seek and empty commands, then sets videoWaitReleased and signals
     * stateChanged under the sync lock, so any thread waiting on that condition wakes and
     * rechecks. A new SeekTo carrying the latch is queued next, and the caller blocks until that
     * latch is counted down. InterruptedException and any other throwable are rethrown unchecked.
     */
    public final void flush() {
        try {
            final CountDownLatch latch = new CountDownLatch(1);
            AvPlayerMusicThread messageDispatcher = dispatcher;
            messageDispatcher.cancelMessages(Reflection.getOrCreateKotlinClass(FrameReceivedEvent.class),
                    Reflection.getOrCreateKotlinClass(SeekTo.class),
                    Reflection.getOrCreateKotlinClass(EmptyEvent.class));
            PlaybackController syncObj = messageDispatcher.session.sync;
            syncObj.videoWaitReleased = true;
            ReentrantLock syncLock = syncObj.lock;
            syncLock.lock();
            try {
                syncObj.stateChanged.signalAll();
            } finally {
                syncLock.unlock();
            }
            messageDispatcher.messages.put(new SeekTo(latch));
            latch.await();
        } catch (Throwable p) {
            throw sneakyThrow(p);
        }
    }

    /**
     * Only a real change touches the output. Signalling playingCondition on true wakes a sink
     * thread that stopped writing because the output buffer filled while paused.
     */
    public final void setPlaying(boolean value) {
        final AudioSinkThread s = sink;
        s.lock.lock();
        try {
            boolean currentState = s.playing;
            if (currentState != value) {
                s.playing = value;
                s.output.setPlaying(value);
                if (value) {
                    s.playingCondition.signalAll();
                }
            }
        } finally {
            s.lock.unlock();
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
