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

import threads.WorkerThread;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Mixes the export's audio on its own thread, then stops the encoder and tells the muxer that
 * audio is done.
 */
public final class ExportAudioThread extends Thread implements EncoderHandle {
    public final AudioEncoder encoder;
    public final Muxer listener;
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

        // The lazy value is built on the first call of stop or run.
        exportLazy = LazyKt.lazy(videoFlowTask);
    }

    @Override
    public final void stop() {
        // Sets the flag that run checks to pick its closing call, then stops every decoder
        // session. A stop before run also builds the lazy value.
        com.fenriro.sdk.ve.media.k_2 value = (com.fenriro.sdk.ve.media.k_2) exportLazy.getValue();
        value.i = true;
        Iterator iterator = value.g.values().iterator();
        while (iterator.hasNext()) {
            ((AudioDecoderSession) iterator.next()).stopDecoders();
        }
    }

    @Override
    public final AudioSink getSink() {
        // Always null, so callers get no sink from this handle.
        return null;
    }

    @Override
    public final void run() {
        com.fenriro.sdk.ve.media.k_2 mixer = (com.fenriro.sdk.ve.media.k_2) this.exportLazy.getValue();
        ArrayList workerGroups = mixer.f;
        // Starts one worker thread per group.
        ArrayList workers = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(workerGroups, 10));
        for (List group : (ArrayList<List>) workerGroups) {
            androidx.lifecycle.s_2 task = new androidx.lifecycle.s_2(group, 6, mixer);
            Thread thread = new WorkerThread(task);
            thread.start();
            workers.add(thread);
        }
        // Forward decoded frames until every worker thread has finished
        while (true) {
            AudioFrameParams frame = (AudioFrameParams) mixer.d.poll();
            if (frame != null) {
                mixer.c.a(frame.uuid, frame.data);
                continue;
            }
            // When the queue is empty, the loop checks liveness and goes round again without
            // waiting.
            boolean anyAlive = false;
            for (Object worker : workers) {
                if (((Thread) worker).isAlive()) {
                    anyAlive = true;
                    break;
                }
            }
            if (!anyAlive) {
                // The flag set by stop picks between the two closing calls.
                if (!mixer.i) {
                    mixer.c.d();
                } else {
                    mixer.c.h();
                }
                Iterator decoders = mixer.g.values().iterator();
                while (decoders.hasNext()) {
                    ((AudioDecoderSession) decoders.next()).cancelDecoders();
                }
                Iterator sessions = mixer.b.values().iterator();
                while (sessions.hasNext()) {
                    ((com.fenriro.sdk.ve.media.i_2) sessions.next()).e();
                }
                // Decoders and sessions are shut down first, then the encoder, and only then is
                // the muxer notified.
                encoder.stopEncoding();
                listener.onAudioFinished();
                return;
            }
        }
    }
}
