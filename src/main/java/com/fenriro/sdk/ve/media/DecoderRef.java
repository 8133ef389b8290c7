package com.fenriro.sdk.ve.media;

/**
 * Wraps an AudioFileDecoder; AudioFileDecoder passes one to its FFmpegAudioDecoder.
 */
public final class DecoderRef {
    public final AudioFileDecoder decoder;

    public DecoderRef(AudioFileDecoder audioFileDecoder) {
        this.decoder = audioFileDecoder;
    }

    /**
     * The native decoder reported its output format: the decoder takes it and gets a direct
     * buffer for its whole cut (16-bit samples), rounded down to an even size and padded by 1%.
     */
    public void onFormatReceived(AudioDecoder.Format format) {
        decoder.outFormat = format;
        double seconds = decoder.durationNanos / 1e9;
        long size = Math.round(seconds * format.getChannelCount() * format.getSampleRate() * 2);
        long paddedSize = Math.round((size - size % 2) * 1.01);
        decoder.decodedSamples = java.nio.ByteBuffer.allocateDirect((int) (paddedSize - paddedSize % 2))
                .order(java.nio.ByteOrder.nativeOrder());
    }
}
