package sink;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.media3.common.C;
import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.BaseAudioProcessor;

import app.audio.encoder.AudioSink;
import app.audio.mixer.SimpleAudioSamplesHolder;
import app.media.Rational;
import pip.source.PipConfig;
import pip.source.PipVideoSource;

/**
 * The last stage of the picture-in-picture player's audio (PipRenderersFactory): 16-bit PCM passes through unchanged,
 * and a copy of each block goes to the recording's sink (the source's playbackParams) under the source's track uuid,
 * stamped with its position in the stream. From the first block on, the source reports its track.
 */
public final class PipAudioProcessor extends BaseAudioProcessor {
    public final PipConfig config;
    /** Frames passed since the last flush; gives each block's timestamp. */
    public long framesProcessed;

    public PipAudioProcessor(PipConfig config) {
        this.config = config;
    }

    @Override
    protected AudioFormat onConfigure(AudioFormat inputAudioFormat) throws UnhandledAudioFormatException {
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw new UnhandledAudioFormatException(inputAudioFormat);
        }
        return inputAudioFormat;
    }

    @Override
    public void queueInput(ByteBuffer inputBuffer) {
        int size = inputBuffer.remaining();
        if (size == 0) {
            return;
        }
        PipVideoSource source = this.config.source;
        AudioSink sink = source.playbackParams;
        if (sink != null) {
            ByteBuffer copy = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            copy.put(inputBuffer.duplicate());
            copy.flip();
            long timestampUs = this.framesProcessed * 1000000L / this.inputAudioFormat.sampleRate;
            sink.writeBuffer(source.trackState.uuid, new SimpleAudioSamplesHolder(new Rational(timestampUs, 1000000L), copy));
            source.hasTrackData = true;
        }
        this.framesProcessed += size / this.inputAudioFormat.bytesPerFrame;
        replaceOutputBuffer(size).put(inputBuffer).flip();
    }

    @Override
    protected void onFlush() {
        this.framesProcessed = 0;
    }
}
