/*
 * Owns one FFmpeg audio decoder for a source Uri and tracks its progress. The decoder's callback
 * points back to this session, so decoded audio and queue status arrive through
 * AudioDecoderCallback. That callback reads frameSize, isCancelled and lastFrame and posts chunks
 * on eventBus. updateState polls the decoder and posts an empty marker chunk when the state
 * changes, while seekTo, cancelDecoders and stopDecoders drive the decoder. Fields shared with the
 * callback are volatile.
 */
package app.export;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelUuid;

import com.fenriro.sdk.ve.media.AudioDecoder;
import com.fenriro.sdk.ve.media.FFmpegAudioDecoder;
import com.fenriro.sdk.ve.media.SampleSink;
import com.fenriro.sdk.playback.internal.avplayer.audio.BufferActivityCallback;

import app.audio.mixer.SampleChunk;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.media.Rational;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import media.MediaUtils;
import util.NullChecks;

public final class AudioDecoderSession {
    public volatile BufferActivityCallback audioListener;
    public volatile int bufferQueueStatus;
    public final List decoders;
    public final Function1 eventBus;
    public final int frameSize;
    public volatile boolean isCancelled;
    public volatile int lastState;
    public volatile Rational lastFrame;
    public final Uri sourceUri;
    public final ParcelUuid uuid;

    public AudioDecoderSession(Context context, ParcelUuid parcelUuid, Uri uri, AudioDecoder.Format format, Function1 eventCallback) {
        NullChecks.checkParameterNotNull(context, "context");
        NullChecks.checkParameterNotNull(parcelUuid, "uuid");
        NullChecks.checkParameterNotNull(uri, "sourceUri");
        NullChecks.checkParameterNotNull(format, "outputFormat");
        this.uuid = parcelUuid;
        this.sourceUri = uri;
        this.eventBus = eventCallback;
        // frameSize is the byte width of one sample in the output format; the callback multiplies
        // it by the channel count to size each decoded block.
        this.frameSize = MediaUtils.bytesPerSample(format.getFormat());
        // 0/3 is zero, so lastFrame starts at time 0.
        Rational rational = new Rational(0L, 3);
        this.lastFrame = rational;
        this.decoders = CollectionsKt.listOf(new FFmpegAudioDecoder(context, uri, null, new AudioDecoderCallback(this), format, false));
    }

    public final void cancelDecoders() {
        this.isCancelled = true;
        for (Object decoder : decoders) {
            ((SampleSink) decoder).clear();
        }
    }

    public final void seekTo(Rational rational) {
        // Resetting lastState to 0 lets the next updateState post a marker for any state other
        // than 0 or 3. The seconds value becomes microseconds, for example 1.5 s → 1,500,000.
        lastState = 0;
        ((SampleSink) CollectionsKt.first(decoders)).seekTo((long) (rational.doubleValue() * ((double) TimeUnit.SECONDS.toMicros(1))));
    }

    public final void stopDecoders() {
        if (!this.isCancelled) {
            this.isCancelled = true;
            for (Object decoder : this.decoders) {
                ((SampleSink) decoder).prepare();
            }
        }
    }

    public final int updateState() {
        int state;
        // Once the session is cancelled, or once state 1 has been recorded, the decoder is not
        // polled again and every call returns 1.
        if (!this.isCancelled && this.lastState != 1) {
            state = ((SampleSink) CollectionsKt.first(this.decoders)).getFrameCount();
        } else {
            state = 1;
        }
        if (state != this.lastState && state != 3) {
            // Emit an empty chunk to signal the state change
            Rational start = this.lastFrame;
            ByteBuffer allocate = ByteBuffer.allocate(0);
            NullChecks.requireNonNullMsg(allocate, "allocate(0)");
            SampleChunk simpleAudioSamplesHolder = new SimpleAudioSamplesHolder(start, allocate);
            this.eventBus.invoke(new AudioFrameParams(this.uuid, simpleAudioSamplesHolder));
        }
        this.lastState = state;
        return state;
    }
}
