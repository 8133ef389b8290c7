/*
 * Declares native entry points for realtime processing of 16-bit audio samples by channel count,
 * sample rate and speed.
 */
package com.fenriro.sdk.core.encoding;

import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

public abstract class CoreAudioProcessor {
    public static native int initRealtimeProcessor(int channels, int sampleHz, float speed);

    public static native ByteBuffer realTimeProcessBuffer(int ptr, int channelsNumber, ShortBuffer src, boolean eof);
}
