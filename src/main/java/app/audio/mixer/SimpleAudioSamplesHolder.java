/*
 * Pairs a Rational timestamp with a ByteBuffer of samples as a SampleChunk; copyWith returns a new
 * holder with exactly the given timestamp and buffer, leaving this one unchanged.
 */
package app.audio.mixer;

import app.media.Rational;

import java.nio.ByteBuffer;

import static app.editor4.EffectUtils.areEqual;
import static app.editor4.EffectUtils.checkExpressionValueIsNotNull;
import static app.editor4.EffectUtils.checkParameterNotNull;

/**
 * Audio samples holder whose buffer is not pooled, so release does nothing
 */
public final class SimpleAudioSamplesHolder
        implements SampleChunk {

    public final ByteBuffer buffer;

    public final Rational timestampSec;

    static {
        // Runs once when the class loads, passing a zero-capacity heap buffer to the constructor.
        final Rational timestampSec = new Rational(0L, 3);
        ByteBuffer empty = ByteBuffer.allocate(0);
        checkExpressionValueIsNotNull(empty, "allocate(0)");

        final ByteBuffer buffer = empty;
        // The instance is built but never stored
        new SimpleAudioSamplesHolder(timestampSec, buffer);

    }

    public SimpleAudioSamplesHolder(Rational timestampSec, ByteBuffer buffer) {
        checkParameterNotNull(timestampSec, "timestampSec");
        checkParameterNotNull(buffer, "buffer");

        this.timestampSec = timestampSec;
        this.buffer = buffer;
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof SimpleAudioSamplesHolder)) {
            return false;
        }

        final SimpleAudioSamplesHolder simpleAudioSamplesHolder = (SimpleAudioSamplesHolder) o;

        // Buffers compare through areEqual; ByteBuffer equality itself looks only at the remaining
        // bytes, not at capacity or position.
        return areEqual(timestampSec, simpleAudioSamplesHolder.timestampSec)
                && areEqual(buffer, simpleAudioSamplesHolder.buffer);
    }

    @Override
    public int hashCode() {
        int result = timestampSec.hashCode();

        ByteBuffer bb = buffer;
        // Because ByteBuffer.hashCode covers only the remaining bytes, reading from or writing to
        // the buffer changes this hash, so a holder used as a map key must not have its buffer
        // touched.
        result = 31 * result + bb.hashCode();
        return result;
    }

    @Override
    public SampleChunk copyWith(Rational timestampSec, ByteBuffer buffer) {
        checkParameterNotNull(timestampSec, "timestampSec");
        checkParameterNotNull(buffer, "buffer");

        return new SimpleAudioSamplesHolder(timestampSec, buffer);
    }

    @Override
    public Rational getTimestampSec() {
        return timestampSec;
    }

    @Override
    public void release() { }

    @Override
    public String toString() {
        return "SimpleAudioSamplesHolder(timestampSec=" + timestampSec + ", buffer=" + buffer + ")";
    }

}
