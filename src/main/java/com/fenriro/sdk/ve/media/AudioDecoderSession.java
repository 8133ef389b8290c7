package com.fenriro.sdk.ve.media;

/**
 * Adds nothing to FrameSource; gives decoder sessions their own type.
 */
public interface AudioDecoderSession extends FrameSource {
}
