/*
 * Receives decoder output for one AudioDecoderSession and turns it into session state and events.
 * Queue-status updates are stored on the session and forwarded to its optional listener. Each
 * decoded block with a non-zero count, while the session is not cancelled, is trimmed to its real
 * byte size and advances the session's lastFrame. It is then posted on the session's eventBus as
 * an AudioFrameParams wrapping an AudioChunk.
 */
package app.export;

import com.fenriro.sdk.ve.media.AudioChunk;
import com.fenriro.sdk.ve.media.AudioDecoder;
import com.fenriro.sdk.ve.media.DecoderOutputListener;
import com.fenriro.sdk.ve.media.SampleSink;
import com.fenriro.sdk.playback.internal.avplayer.audio.BufferActivityCallback;

import app.media.Rational;

import java.nio.ByteBuffer;

import kotlin.collections.CollectionsKt;
import util.NullChecks;

public final class AudioDecoderCallback implements DecoderOutputListener {
    public final AudioDecoderSession session;

    public AudioDecoderCallback(AudioDecoderSession audioDecoderSession) {
        this.session = audioDecoderSession;
    }

    @Override
    public final void onBufferQueueStatusUpdated(int i) {
        this.session.bufferQueueStatus = i;
        // The volatile listener is read once into a local, so the null check and the call see the
        // same object.
        BufferActivityCallback bufferActivityCallback = this.session.audioListener;
        if (bufferActivityCallback != null) {
            bufferActivityCallback.setState(i);
        }
    }

    @Override
    public final void onDecodedAudio(AudioDecoder.Format format, int i, ByteBuffer byteBuffer, Rational rational, int i2) {
        NullChecks.checkParameterNotNull(byteBuffer, "data");
        // A zero count or a cancelled session sends nothing, and selectTrack(i) hands the buffer
        // back to the first decoder instead.
        if (i2 != 0) {
            AudioDecoderSession audioDecoderSession = this.session;
            if (!audioDecoderSession.isCancelled) {
                byteBuffer.rewind();
                // Byte size is frames × channels × frameSize; for example, 1024 frames of stereo
                // audio with frameSize 2 limit the buffer to 4096 bytes.
                byteBuffer.limit((i2 * format.getChannelCount()) * audioDecoderSession.frameSize);
                // Advances by i2 / sampleRate: i2 counts frames (see the limit above).
                audioDecoderSession.lastFrame = rational.plus(new Rational((long) i2, (long) format.getSampleRate()));
                ByteBuffer byteBuffer2 = byteBuffer;
                Rational rational2 = rational;
                AudioChunk audioChunk = new AudioChunk(audioDecoderSession, rational2, byteBuffer2, i);
                audioDecoderSession.eventBus.invoke(new AudioFrameParams(audioDecoderSession.uuid, audioChunk));
                // Returns without calling selectTrack(i) on this path; releasing the chunk does.
                return;
            }
        }
        ((SampleSink) CollectionsKt.first(this.session.decoders)).selectTrack(i);
    }
}
