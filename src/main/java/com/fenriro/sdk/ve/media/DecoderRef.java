package com.fenriro.sdk.ve.media;

/**
 * Wraps an AudioFileDecoder; AudioFileDecoder passes one to its FFmpegAudioDecoder.
 */
public final class DecoderRef {
    public final AudioFileDecoder decoder;

    public DecoderRef(AudioFileDecoder audioFileDecoder) {
        this.decoder = audioFileDecoder;
    }
}
