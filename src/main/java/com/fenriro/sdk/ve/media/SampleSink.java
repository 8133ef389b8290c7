package com.fenriro.sdk.ve.media;

/**
 * Adds nothing to AudioSource; the type held in AudioFileDecoder.sinks.
 */
public interface SampleSink extends AudioSource {
}
