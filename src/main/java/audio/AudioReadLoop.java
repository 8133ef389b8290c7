/*
 * Runs the recording read loop as a coroutine body. While its scope is active, it reads chunks
 * from the recorder's AudioRecord, reports negative read codes to the error listener, and appends
 * each positive read to the recorder's PCM buffer. It then rebuilds the recorder's audioData from
 * the whole buffer as 16-bit little-endian samples. create binds a fresh instance to the scope it
 * is given, and invoke runs that instance's body directly.
 */
package audio;

import android.media.AudioRecord;

import app.editor.model.ErrorListener;
import app.media.SoundRawData;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;


import app.editor4.EffectUtils;

public final class AudioReadLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CoroutineScope passed to create; invokeSuspend reads it to know when to stop.
     */
    public Object scope;
    public final VoiceRecorder recorder;

    public AudioReadLoop(VoiceRecorder voiceRecorder, Continuation continuation) {
        super(2, continuation);
        this.recorder = voiceRecorder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AudioReadLoop audioReadLoop = new AudioReadLoop(this.recorder, continuation);
        audioReadLoop.scope = obj;
        return audioReadLoop;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so running it synchronously and returning Unit is enough.
        AudioReadLoop audioReadLoop = (AudioReadLoop) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        audioReadLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The loop ends only when the job is cancelled, which stopRecording and startRecording
        // both do.
        while (EffectUtils.isScopeActive(coroutineScope)) {
            VoiceRecorder voiceRecorder = this.recorder;
            int bufferSize = voiceRecorder.bufferSize;
            // A fresh chunk is allocated each pass because only its first read bytes are copied
            // out.
            byte[] chunk = new byte[bufferSize];
            AudioRecord audioRecord = voiceRecorder.audioRecord;
            // With no AudioRecord, the read counts as 0 and nothing is appended.
            int read = audioRecord != null ? audioRecord.read(chunk, 0, bufferSize) : 0;
            if (read < 0) {
                ErrorListener errorListener = voiceRecorder.errorListener;
                if (errorListener != null) {
                    // Codes -1, -2, -3 and -6 are named after the AudioRecord error constants; any
                    // other negative code is reported as unknown.
                    errorListener.onError(new RuntimeException("AudioRecord exception: ".concat(read != -6 ? read != -3 ? read != -2 ? read != -1 ? "Unknown error" : "AudioRecord.ERROR" : "AudioRecord.ERROR_BAD_VALUE" : "AudioRecord.ERROR_INVALID_OPERATION" : "AudioRecord.ERROR_DEAD_OBJECT")));
                }
            }
            // Failed and empty reads append nothing, and the loop tries again.
            if (read <= 0) {
                continue;
            }
            byte[] previous = voiceRecorder.pcmBuffer;
            int length = previous.length;
            // The buffer grows by the bytes read each pass and is replaced rather than changed
            // in place, so holders of the old array keep a fixed snapshot.
            byte[] combined = Arrays.copyOf(previous, length + read);
            System.arraycopy(chunk, 0, combined, length, read);
            // stopRecording cancels this loop under the recorder's lock, so a chunk read after that
            // is dropped and never replaces the buffer that a marker has trimmed.
            synchronized (voiceRecorder) {
                if (!EffectUtils.isScopeActive(coroutineScope)) {
                    break;
                }
                voiceRecorder.pcmBuffer = combined;
            }
            // Each sample is two bytes, so for example 3840 bytes give 1920 samples; an odd
            // trailing byte is left out.
            short[] samples = new short[combined.length / 2];
            ByteBuffer.wrap(combined).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            SoundRawData soundRawData = voiceRecorder.audioData;
            // The rate and channel count set by prepare are kept, and the sample list covers the
            // whole recording so far; audioData stays null if prepare never set it.
            voiceRecorder.audioData = soundRawData != null ? new SoundRawData(soundRawData.sampleRate, soundRawData.channelCount, kotlin.collections.ArraysKt.asList(samples)) : null;
        }
        return Unit.INSTANCE;
    }
}
