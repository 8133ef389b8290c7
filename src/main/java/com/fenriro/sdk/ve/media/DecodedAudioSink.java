/*
 * Receives decoded buffers for an AudioFileDecoder and appends the samples inside the cut
 * [startSec, endSec] to its decodedSamples, cutting whole frames off a buffer that crosses either
 * bound. Each buffer's index is then handed back through selectTrack on the decoder's current
 * sink. decodedSamples, which DecoderRef.onFormatReceived provides, must exist before the first
 * non-empty buffer.
 */
package com.fenriro.sdk.ve.media;

import media.AudioSourceParser;
import app.media.Rational;
import java.nio.ByteBuffer;
import app.editor4.EffectUtils;

public final class DecodedAudioSink implements DecoderOutputListener {
    public final AudioFileDecoder decoder;
    public final Rational endSec;
    public final Rational startSec;

    @Override
    public void onDecodedAudio(AudioDecoder.Format format, int i, ByteBuffer byteBuffer, Rational rational, int i2) {
        EffectUtils.checkParameterNotNull(byteBuffer, "data");
        // A zero frame count carries no samples: the index is returned at once and nothing is
        // copied.
        if (i2 == 0) {
            ((SampleSink) this.decoder.sinks.get(this.decoder.currentIndex)).selectTrack(i);
            return;
        }
        int N = AudioSourceParser.bytesPerSample(format.getFormat());
        byteBuffer.rewind();
        // Frames × channels × bytes per sample, e.g. 1024 × 2 × 2 = 4096 bytes.
        byteBuffer.limit((format.getChannelCount() * i2) * N);
        Rational rational2 = new Rational((long) i2, (long) format.getSampleRate());
        if (rational.compareWith(this.startSec) < 0) {
            // Drop the part of the buffer that lies before the cut start
            Rational minus = this.startSec.minus(rational);
            Rational rational3 = new Rational((long) format.getSampleRate() * format.getChannelCount() * N, 1L);
            int i3 = format.getChannelCount() * N;
            // E.g. a 48 kHz stereo 16-bit buffer starting 0.005 s before startSec: 0.005 × 192000 = 960 bytes,
            // then rounded down to whole frames. An offset at or past the limit copies nothing.
            int doubleValue = (int) minus.times(rational3).doubleValue();
            int i4 = doubleValue - (doubleValue % i3);
            if (i4 < byteBuffer.limit()) {
                byteBuffer.position(i4);
                // put advances decodedSamples' position, so successive buffers are laid end to
                // end.
                ByteBuffer byteBuffer2 = this.decoder.decodedSamples;
                if (byteBuffer2 != null) {
                    byteBuffer2.put(byteBuffer);
                } else {
                    EffectUtils.throwUninitializedProperty("decodedSamples");
                    throw null;
                }
            }
        } else if (rational.plus(rational2).compareWith(this.endSec) >= 0) {
            // Drop the part of the buffer that lies after the cut end
            ((SampleSink) this.decoder.sinks.get(this.decoder.currentIndex)).prepare();
            Rational minus2 = rational.plus(rational2).minus(this.endSec);
            Rational rational4 = new Rational((long) format.getSampleRate() * format.getChannelCount() * N, 1L);
            int i5 = format.getChannelCount() * N;
            int doubleValue2 = (int) minus2.times(rational4).doubleValue();
            int i6 = doubleValue2 - (doubleValue2 % i5);
            // An excess at or past the limit copies nothing, though the index is still returned
            // below.
            if (i6 < byteBuffer.limit()) {
                byteBuffer.limit(byteBuffer.limit() - i6);
                ByteBuffer byteBuffer3 = this.decoder.decodedSamples;
                if (byteBuffer3 != null) {
                    byteBuffer3.put(byteBuffer);
                } else {
                    EffectUtils.throwUninitializedProperty("decodedSamples");
                    throw null;
                }
            }
        } else {
            // Wholly inside the cut: the whole buffer is appended.
            ByteBuffer byteBuffer4 = this.decoder.decodedSamples;
            if (byteBuffer4 != null) {
                byteBuffer4.put(byteBuffer);
            } else {
                EffectUtils.throwUninitializedProperty("decodedSamples");
                throw null;
            }
        }
        ((SampleSink) this.decoder.sinks.get(this.decoder.currentIndex)).selectTrack(i);
    }

    @Override
    public void onBufferQueueStatusUpdated(int i) {
    }

    public DecodedAudioSink(AudioFileDecoder audioFileDecoder, Rational rational, Rational rational2) {
        this.decoder = audioFileDecoder;
        this.startSec = rational;
        this.endSec = rational2;
    }
}
