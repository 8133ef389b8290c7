/*
 * Wraps one buffer of audio samples with its timestamp, an index to hand back and the object that
 * produced it, so chunks can be passed around and the buffer returned when done. The owner is
 * either a SingleAudioFormatter or an AudioDecoderSession; ownerKind records which, and copyWith
 * and release cast back on it. A chunk and every copy made by copyWith share one AtomicInteger
 * that release decrements, and when it reaches zero the index goes back to the owner.
 */
package com.fenriro.sdk.ve.media;

import collections.ListUtils;
import app.export.AudioDecoderSession;
import app.media.Rational;
import app.audio.mixer.SampleChunk;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import app.editor4.EffectUtils;

public final class AudioChunk implements SampleChunk {
    /* 0 when the owner is a SingleAudioFormatter, 1 when it is a AudioDecoderSession. */
    public int ownerKind;
    /**
     * Starts at 1 when a four-argument constructor creates it; copyWith passes the same instance,
     * so releases on any copy count down one shared value.
     */
    public final AtomicInteger refCount;
    public final Rational timestamp;
    /**
     * Index handed back to the owner when the shared count reaches zero.
     */
    public final int trackIndex;
    /**
     * Typed Object; ownerKind tells which cast in copyWith and release is valid.
     */
    public final Object owner;
    public final ByteBuffer buffer;

    @Override
    public ByteBuffer getBuffer() {
        return this.buffer;
    }

    @Override
    public Rational getTimestampSec() {
        return this.timestamp;
    }

    public AudioChunk(SingleAudioFormatter singleAudioFormatter, Rational rational, ByteBuffer byteBuffer, int i) {
        this(singleAudioFormatter, rational, byteBuffer, i, new AtomicInteger(1));
    }

    /**
     * Checks timestamp, buffer and counter for null but stores the formatter as given.
     */
    public AudioChunk(SingleAudioFormatter singleAudioFormatter, Rational rational, ByteBuffer byteBuffer, int i, AtomicInteger atomicInteger) {
        this.ownerKind = 0;
        EffectUtils.checkParameterNotNull(rational, "timestampSec");
        EffectUtils.checkParameterNotNull(byteBuffer, "buffer");
        EffectUtils.checkParameterNotNull(atomicInteger, "refCount");
        this.owner = singleAudioFormatter;
        this.timestamp = rational;
        this.buffer = byteBuffer;
        this.trackIndex = i;
        this.refCount = atomicInteger;
    }

    public AudioChunk(AudioDecoderSession decodingSession, Rational rational, ByteBuffer byteBuffer, int i) {
        this(decodingSession, rational, byteBuffer, i, new AtomicInteger(1));
    }

    public AudioChunk(AudioDecoderSession decodingSession, Rational rational, ByteBuffer byteBuffer, int i, AtomicInteger atomicInteger) {
        this.ownerKind = 1;
        EffectUtils.checkParameterNotNull(rational, "timestampSec");
        EffectUtils.checkParameterNotNull(byteBuffer, "buffer");
        EffectUtils.checkParameterNotNull(atomicInteger, "refCount");
        this.owner = decodingSession;
        this.timestamp = rational;
        this.buffer = byteBuffer;
        this.trackIndex = i;
        this.refCount = atomicInteger;
    }

    /**
     * Builds a chunk with the new timestamp and buffer but the same owner, index and counter, and
     * leaves the count unchanged.
     */
    @Override
    public SampleChunk copyWith(Rational rational, ByteBuffer byteBuffer) {
        switch (this.ownerKind) {
            case 0:
                EffectUtils.checkParameterNotNull(rational, "timestampSec");
                EffectUtils.checkParameterNotNull(byteBuffer, "buffer");
                return new AudioChunk((SingleAudioFormatter) this.owner, rational, byteBuffer, this.trackIndex, this.refCount);
            default:
                EffectUtils.checkParameterNotNull(rational, "timestampSec");
                EffectUtils.checkParameterNotNull(byteBuffer, "buffer");
                return new AudioChunk((AudioDecoderSession) this.owner, rational, byteBuffer, this.trackIndex, this.refCount);
        }
    }

    @Override
    public void release() {
        switch (this.ownerKind) {
            case 0:
                // Only the decrement that lands on exactly zero returns the buffer; further
                // releases take the count below zero and do nothing.
                if (this.refCount.decrementAndGet() == 0) {
                    SingleAudioFormatter singleAudioFormatter = (SingleAudioFormatter) this.owner;
                    // Passes the formatter its own native handle together with the index through
                    // the static releaseBuffer.
                    SingleAudioFormatter.releaseBuffer(singleAudioFormatter, singleAudioFormatter.handle, this.trackIndex);
                    return;
                }
                return;
            default:
                // For a AudioDecoderSession owner, reaching zero calls selectTrack on its first
                // decoder with this track index.
                if (this.refCount.decrementAndGet() == 0) {
                    ((SampleSink) ListUtils.first(((AudioDecoderSession) this.owner).decoders)).selectTrack(this.trackIndex);
                    return;
                }
                return;
        }
    }
}
