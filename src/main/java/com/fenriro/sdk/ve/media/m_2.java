package com.fenriro.sdk.ve.media;

/**
 * Frame callbacks as a decoder's output under its short name: AudioDecoderFactory.a gives the
 * factory a VideoFrameTask with the same callback.
 */
public final class m_2 extends DecodeTarget {
    public final VideoFrameCallback callback;

    public m_2(VideoFrameCallback callback) {
        this.callback = callback;
    }
}
