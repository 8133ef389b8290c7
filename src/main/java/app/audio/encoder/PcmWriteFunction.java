/*
 * Mixer callback that passes each mixed chunk to the encoder thread's audio encoder and then
 * releases the chunk.
 */
package app.audio.encoder;

import java.nio.ByteBuffer;

import app.audio.mixer.SampleChunk;
import kotlin.jvm.functions.Function1;

public final class PcmWriteFunction implements Function1 {
    public final AudioEncoderThread encoderThread;

    public PcmWriteFunction(AudioEncoderThread audioEncoderThread) {
        this.encoderThread = audioEncoderThread;
    }

    @Override
    public final Object invoke(Object obj) {
        SampleChunk sampleChunk = (SampleChunk) obj;
        AudioEncoderThread audioEncoderThread = this.encoderThread;
        ByteBuffer buffer = sampleChunk.getBuffer();
        buffer.rewind();
        // Seconds become microseconds, so a chunk at 1.25 s is queued at 1250000; the rewind above
        // makes the whole buffer readable from its start.
        audioEncoderThread.encoder.queueAudio((long) (sampleChunk.getTimestampSec().doubleValue() * ((long) 1E06)), buffer);
        sampleChunk.release();
        return null;
    }
}
