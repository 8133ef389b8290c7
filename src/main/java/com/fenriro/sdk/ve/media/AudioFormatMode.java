package com.fenriro.sdk.ve.media;

/**
 * Each mode carries a fixed AudioDecoder.Format, handed to FFmpegAudioDecoder.
 */
public enum AudioFormatMode {
    AS_IS(new AudioDecoder.Format(2, -1, -1)),
    NORMALIZED(new AudioDecoder.Format(2, 2, 48000)),
    REDUCED(new AudioDecoder.Format(2, 1, 400));
    
    public final AudioDecoder.Format format;

    private AudioFormatMode(AudioDecoder.Format format2) {
        this.format = format2;
    }
}
