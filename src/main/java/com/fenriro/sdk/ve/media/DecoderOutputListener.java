/*
 * Receives decoded buffers with format, index, timestamp and frame count, plus queue status codes.
 */
package com.fenriro.sdk.ve.media;

import app.media.Rational;
import java.nio.ByteBuffer;

public interface DecoderOutputListener {
    void onBufferQueueStatusUpdated(int i);

    void onDecodedAudio(AudioDecoder.Format format, int i, ByteBuffer byteBuffer, Rational rational, int i2);
}
