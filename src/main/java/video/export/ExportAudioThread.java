/*
 * Thread that drives audio mixing for an export and feeds the mixed samples to the audio encoder.
 * The mixer comes from a lazy wrapper around a VideoFlowTask and is built by whichever of run or
 * stopEncoder asks for it first. run starts one worker thread per worker group and moves decoded
 * frames from the mixer's output queue into its timeline until no worker is alive. It then mixes
 * or, after stopEncoder, clears the timeline, tears down the decoders, stops the encoder and tells
 * the muxer audio is done. onMixedSamples is the path by which mixed chunks reach the encoder.
 */
package video.export;

import android.content.Context;

import app.audio.encoder.AudioEncoder;
import app.audio.encoder.AudioSink;
import app.audio.encoder.EncoderHandle;
import app.audio.encoder.Muxer;

import app.garnerex.VideoFlowTask;

import app.editor4.EffectUtils;

import app.export.AudioDecoderSession;
import app.export.AudioFrameParams;

import collections.CollectionUtils;

import kotlin.Lazy;
import kotlin.LazyKt;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExportAudioThread extends Thread implements EncoderHandle {
    public final AudioEncoder encoder;
    public final Muxer listener;
    /**
     * Yields the AudioMixer on first getValue; later calls return the same mixer.
     */
    public final Lazy exportLazy;
    public final Map sourceMap;

    public ExportAudioThread(Context context, ArrayList list, AudioEncoder audioEncoder, Muxer muxer, LinkedHashMap map) {
        super("ExportAudioThread");
        EffectUtils.checkParameterNotNull(context, "context");
        EffectUtils.checkParameterNotNull(audioEncoder, "encoder");
        EffectUtils.checkParameterNotNull(muxer, "listener");
        encoder = audioEncoder;
        listener = muxer;
        sourceMap = map;
        VideoFlowTask videoFlowTask = new VideoFlowTask(context, list, this, 1);

        exportLazy = LazyKt.lazy(videoFlowTask);
    }

    /** Waits until the mixing thread has finished (an interrupt ends the wait). */
    @Override
    public final void joinEncoder() {
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public final void stopEncoder() {
        // If run has not yet touched the mixer, this call builds it.
        com.fenriro.sdk.ve.media.AudioMixer value = (com.fenriro.sdk.ve.media.AudioMixer) exportLazy.getValue();
        // Setting enabled makes run end by clearing the timeline instead of mixing it.
        value.enabled = true;
        Iterator iterator = value.trackByUuid.values().iterator();
        while (iterator.hasNext()) {
            ((AudioDecoderSession) iterator.next()).stopDecoders();
        }
    }

    /**
     * The mixer's output (com.fenriro.sdk.ve.media.AudioMixer's listener): each mixed chunk is queued
     * to the audio encoder at its time on the timeline, then handed back to the mixer's buffer pool.
     */
    public final void onMixedSamples(app.audio.mixer.SampleChunk chunk) {
        // Seconds are converted to microseconds and truncated; for example, 1.5 s becomes
        // 1,500,000 µs.
        long presentationTimeUs = (long) (chunk.getTimestampSec().doubleValue() * 1_000_000L);
        encoder.queueAudio(presentationTimeUs, chunk.getBuffer());
        // The chunk is released only after queueAudio has returned.
        chunk.release();
    }

    @Override
    public final AudioSink getSink() {
        return null;
    }

    @Override
    public final void run() {
        com.fenriro.sdk.ve.media.AudioMixer mixer = (com.fenriro.sdk.ve.media.AudioMixer) this.exportLazy.getValue();
        ArrayList workerGroups = mixer.workerGroups;
        // The list is presized to the number of groups, or to 10 when the count cannot be read.
        ArrayList workers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(workerGroups, 10));
        for (List group : (ArrayList<List>) workerGroups) {
            androidx.lifecycle.s_2 task = new androidx.lifecycle.s_2(group, 6, mixer);
            // Each group decodes on its own thread while this thread forwards the results.
            Thread thread = new Thread(task::invoke);
            thread.start();
            workers.add(thread);
        }
        // Forward decoded frames until every worker thread has finished
        while (true) {
            // This is a busy loop: poll returns null when the queue is empty, and the loop keeps
            // spinning while any worker lives.
            AudioFrameParams frame = (AudioFrameParams) mixer.outputQueue.poll();
            if (frame != null) {
                mixer.timeline.enqueue(frame.uuid, frame.data);
                continue;
            }
            boolean anyAlive = false;
            for (Object worker : workers) {
                if (((Thread) worker).isAlive()) {
                    anyAlive = true;
                    break;
                }
            }
            // A worker may queue its last chunks and end between the poll and this check: those
            // are forwarded first.
            if (!anyAlive && !mixer.outputQueue.isEmpty()) {
                continue;
            }
            if (!anyAlive) {
                // enabled is false unless stopEncoder ran, so a normal export mixes the timeline.
                if (!mixer.enabled) {
                    mixer.timeline.mix();
                } else {
                    mixer.timeline.clear();
                }
                Iterator decoders = mixer.trackByUuid.values().iterator();
                while (decoders.hasNext()) {
                    ((AudioDecoderSession) decoders.next()).cancelDecoders();
                }
                Iterator sessions = mixer.formatters.values().iterator();
                while (sessions.hasNext()) {
                    ((com.fenriro.sdk.ve.media.AudioSampleScheduler) sessions.next()).releaseAll();
                }
                // The encoder stops and the muxer is told only after every decoder is cancelled
                // and every scheduler released.
                encoder.stopEncoding();
                listener.onAudioFinished();
                return;
            }
        }
    }
}
