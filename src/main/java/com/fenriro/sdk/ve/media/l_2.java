package com.fenriro.sdk.ve.media;

import java.nio.ByteBuffer;

/**
 * A frame callback under its short name: a(...) gets each decoded frame as onFrameDecoded does
 * (the trimmer's TrimFrameCallback).
 */
public interface l_2 extends VideoFrameCallback {
    void a(DecodeParams params, int index, ByteBuffer buffer, long timestampUs, int flag);

    @Override
    default void onFrameDecoded(DecodeParams params, int index, ByteBuffer buffer, long timestamp, int flag) {
        a(params, index, buffer, timestamp, flag);
    }
}
