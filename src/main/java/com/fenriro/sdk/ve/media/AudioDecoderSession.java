package com.fenriro.sdk.ve.media;

/**
 * Adds nothing to FrameSource; gives decoder sessions their own type.
 */
public interface AudioDecoderSession extends FrameSource {
    /** Hands a decoded output buffer back to the decoder; selectTrack does this in both decoders. */
    default void releaseBuffer(int index) {
        selectTrack(index);
    }
}
