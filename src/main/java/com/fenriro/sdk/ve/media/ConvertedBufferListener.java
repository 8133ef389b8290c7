/*
 * Turns each buffer the native converter reports into an AudioChunk owned by the formatter. It
 * passes the chunk, tagged with the formatter's uuid, to the formatter's listener.
 */
package com.fenriro.sdk.ve.media;

import app.export.AudioFrameParams;
import app.media.Rational;
import java.nio.ByteBuffer;
import app.editor4.EffectUtils;

public final class ConvertedBufferListener implements SingleAudioFormatter.NativeListener {
    public final SingleAudioFormatter formatter;

    public ConvertedBufferListener(SingleAudioFormatter singleAudioFormatter) {
        this.formatter = singleAudioFormatter;
    }

    @Override
    public void onAudioBufferConverted(int i, ByteBuffer byteBuffer, long j, long j2, int i2) {
        EffectUtils.checkParameterNotNull(byteBuffer, "data");
        byteBuffer.rewind();
        // Limit is the formatter's frameSize times the reported frame count, e.g. 4 × 1024 = 4096
        // bytes with a 4-byte frame.
        byteBuffer.limit(this.formatter.frameSize * i2);
        // Timestamp is j / j2 seconds; i becomes the index returned to the formatter when the
        // chunk is released.
        AudioChunk audioChunk = new AudioChunk(this.formatter, new Rational(j, j2), byteBuffer, i);
        AudioDecoder.Format format = this.formatter.format;
        Rational rational = new Rational((long) byteBuffer.limit(), ((long) format.getSampleRate()) * this.formatter.frameSize);
        audioChunk.getTimestampSec().plus(rational);
        AudioFrameParams audio = new AudioFrameParams(this.formatter.uuid, audioChunk);
        this.formatter.listener.invoke(audio);
    }
}
