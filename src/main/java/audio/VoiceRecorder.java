/*
 * Records 48 kHz, 16-bit stereo audio from the microphone into an in-memory PCM buffer. prepare
 * must run first to create the AudioRecord and size the read chunks. startRecording then sets a
 * marker at the requested duration and launches AudioReadLoop on this scope. When the marker is
 * reached, MarkerListener calls stopRecording and trims the buffer. The buffer and audioData are
 * public and replaced, not mutated, by the loop and the listener.
 */
package audio;

import android.media.AudioRecord;

import app.audio.mixer.MediaFileNameHelper;
import app.draft.DraftStore;
import app.draft.SessionStorage;
import app.editor.model.ErrorListener;
import app.editor.model.Recorder;
import app.media.SoundRawData;
import app.session2.DraftManager;

import common.MathUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;

import text.StringFormat;

public final class VoiceRecorder implements Recorder, CoroutineScope {
    public AudioRecord audioRecord;
    public SoundRawData audioData;
    public int bufferSize;
    public ErrorListener errorListener;
    public final MediaFileNameHelper dateFormatHolder;
    public final DraftStore storage;
    public byte[] pcmBuffer;
    public Job readJob;

    public VoiceRecorder(MediaFileNameHelper mediaFileNameHelper, DraftStore draftStore) {
        this.dateFormatHolder = mediaFileNameHelper;
        this.storage = draftStore;
        this.pcmBuffer = new byte[0];
    }

    public final File createOutputFile() {
        // The file is placed in the session directory and named voice_record_ plus the formatted
        // current time plus .wav.
        return new File(((SessionStorage) ((DraftManager) this.storage).createStore(null)).sessionDir,
                StringFormat.join("voice_record_", ((SimpleDateFormat) this.dateFormatHolder.dateFormatter.getValue()).format(new Date()), ".wav"));
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // The context holds no Job, so work launched here is stopped only through readJob.
        return Dispatchers.getDefault();
    }

    public final void prepare(ErrorListener errorListener) {
        this.errorListener = errorListener;
        // Frames per chunk are compared in bytes against the device minimum; when smaller, the
        // frames are derived from that minimum and the minimum becomes the record buffer size.
        int frames = (int) TimeUnit.MILLISECONDS.toSeconds(120L) * 48000;
        int requestedSize = frames * 2 * 4 * 2;
        // Here 12 and 2 are the stereo input and 16-bit PCM encoding constants.
        int minBufferSize = AudioRecord.getMinBufferSize(48000, 12, 2);
        if (requestedSize < minBufferSize) {
            frames = minBufferSize / 16;
        } else {
            minBufferSize = requestedSize;
        }
        // The source 1 is the microphone.
        AudioRecord audioRecord = new AudioRecord(1, 48000, 12, 2, minBufferSize);
        // A state other than initialized is only reported, and the record is still stored.
        if (audioRecord.getState() != 1) {
            ErrorListener listener = this.errorListener;
            if (listener != null) {
                listener.onError(new RuntimeException(StringFormat.concat("AudioRecord Initialization failed: ", audioRecord.getState())));
            }
        }
        // Each frame is 4 bytes, and the chunk holds twice the frame count; for example, a minimum
        // of 7680 gives 480 frames and a 3840-byte chunk.
        this.bufferSize = frames * 4 * 2;
        this.audioRecord = audioRecord;
        // This starts audioData empty with the recording format; the read loop replaces it as data
        // arrives.
        this.audioData = new SoundRawData(48000, 2, EmptyList.INSTANCE);
    }

    public final void startRecording(long durationMs, Function0 onComplete) {
        // Clearing the buffer and cancelling any earlier loop keeps chunks from a previous
        // recording out of this one.
        this.pcmBuffer = new byte[0];
        Job job = this.readJob;
        if (job != null) {
            job.cancel(null);
        }
        try {
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                // Multiplying by 192 and dividing by 4 gives frames at 48 kHz; for example, 2000
                // ms gives 96000 frames.
                int markerFrames = (int) (durationMs * 192) / 4;
                audioRecord.setNotificationMarkerPosition(markerFrames);
                audioRecord.setRecordPositionUpdateListener(new MarkerListener(this, markerFrames, onComplete));
                audioRecord.startRecording();
            }
        } catch (RuntimeException e) {
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
        this.readJob = MathUtils.launch$default(this, null, 0, new AudioReadLoop(this, null), 3);
    }

    public final synchronized void stopRecording() {
        // The loop is cancelled before the record stops, so no further chunk is appended.
        // The read loop appends under the same lock, so none lands after this returns.
        Job job = this.readJob;
        if (job != null) {
            job.cancel(null);
        }
        try {
            AudioRecord audioRecord = this.audioRecord;
            if (audioRecord != null) {
                // Stop errors are passed to the listener rather than thrown to the caller, which
                // may be the marker listener.
                audioRecord.stop();
            }
        } catch (RuntimeException e) {
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onError(e);
            }
        }
    }
}
