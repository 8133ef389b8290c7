/*
 * A SampleChunk that carries only a timestamp. Its buffer is a zero-length heap ByteBuffer, so it
 * holds no audio samples.
 */
package com.fenriro.sdk.ve.media;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import app.audio.mixer.SampleChunk;
import app.media.Rational;

public final class FormatterEofHolder implements SampleChunk {

    public final Rational timestampSec;
    public final ByteBuffer buffer;

    public FormatterEofHolder(@NonNull Rational timestampSec) {
        this.timestampSec = timestampSec;
        // Each instance allocates its own empty buffer, which has zero remaining bytes to read.
        this.buffer = ByteBuffer.allocate(0);
    }

    @NonNull
    @Override
    public Rational getTimestampSec() {
        return this.timestampSec;
    }

    @NonNull
    @Override
    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    @NonNull
    @Override
    public SampleChunk copyWith(@NonNull Rational timestampSec, @NonNull ByteBuffer buffer) {
        // The buffer argument is ignored: the copy keeps only the new timestamp and gets a fresh
        // empty buffer.
        return new FormatterEofHolder(timestampSec);
    }

    /**
     * There is nothing to free, since the buffer is an ordinary empty heap buffer.
     */
    @Override
    public void release() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FormatterEofHolder)) return false;

        FormatterEofHolder that = (FormatterEofHolder) other;

        // Only the timestamp is compared, because every instance's buffer is empty.
        if (!app.editor4.EffectUtils.areEqual(this.timestampSec, that.timestampSec)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash = 31 * hash + this.timestampSec.hashCode();
        return hash;
    }

    @NonNull
    @Override
    public String toString() {
        return "FormatterEofHolder(timestampSec=" + this.timestampSec + ')';
    }
}
