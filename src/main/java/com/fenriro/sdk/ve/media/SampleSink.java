package com.fenriro.sdk.ve.media;

/**
 * Adds nothing to FrameSource; the type held in AudioFileDecoder.sinks.
 */
public interface SampleSink extends FrameSource {
}
