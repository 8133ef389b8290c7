/*
 * Wraps a PCM byte buffer together with its channel count, sample rate and duration, and exposes
 * it as a native-order view of 16-bit samples. toShortArray copies those samples into a new short
 * array through a native method.
 */
package com.fenriro.sdk.ve.media;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class AudioData {
    public final ByteBuffer byteBuffer;
    public final ShortBuffer shortBuffer;
    public final int channels;
    public final int sampleRate;
    public final long durationNs;

    public AudioData(long durationNs, ByteBuffer byteBuffer, int channels, int rate) {
        ((Buffer) byteBuffer).rewind();
        this.byteBuffer = byteBuffer;

        // order() changes the byte order of the caller's buffer itself and returns that same
        // buffer, so both fields share one buffer.
        final ByteBuffer shorts = byteBuffer.order(ByteOrder.nativeOrder());
        this.shortBuffer = shorts.asShortBuffer();

        this.channels = channels;
        this.sampleRate = rate;
        this.durationNs = durationNs;
    }

    public final short[] toShortArray() {
        // One short for every two bytes, so a full 4096-byte buffer gives 2048 elements.
        short[] data = new short[shortBuffer.capacity()];
        copyData(byteBuffer, data, byteBuffer.capacity());
        return data;
    }

    private static native void copyData(ByteBuffer src, short[] dst, int srcPos);

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AudioData{");
        sb.append("byteBuffer=").append(byteBuffer);
        sb.append(", shortBuffer=").append(shortBuffer);
        sb.append(", channels=").append(channels);
        sb.append(", sampleRate=").append(sampleRate);
        sb.append(", durationNs=").append(durationNs);
        sb.append('}');
        return sb.toString();
    }
}
