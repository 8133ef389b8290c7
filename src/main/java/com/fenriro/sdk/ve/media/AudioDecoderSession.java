package com.fenriro.sdk.ve.media;

/**
 * Adds nothing to AudioSource; gives decoder sessions their own type.
 */
public interface AudioDecoderSession extends AudioSource {
}
