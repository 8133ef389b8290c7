/*
 * Receives each decoded video frame with its DecodeParams, buffer index, timestamp and an int
 * flag.
 */
package com.fenriro.sdk.ve.media;

import java.nio.ByteBuffer;

public interface VideoFrameCallback {

    void onFrameDecoded(
            DecodeParams params,
            int index,
            ByteBuffer buffer,
            long timestamp,
            int flag
    );
}
