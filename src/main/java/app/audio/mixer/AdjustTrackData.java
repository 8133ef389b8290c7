/*
 * Immutable value object for four audio stream parameters: format code, channel count, sample rate
 * and bits per sample. Two instances are equal exactly when all four fields match, and hashCode
 * folds the same four fields, so equal objects always hash alike and instances can serve as hash
 * keys.
 */
package app.audio.mixer;

public final class AdjustTrackData {

    public final short audioFormat;
    public final short channelsCount;

    public final int sampleRate;

    public final short bitsPerSample;

    public AdjustTrackData(short audioFormat,
                           short channelsCount,
                           int sampleRate,
                           short bitsPerSample) {

        this.audioFormat = audioFormat;
        this.channelsCount = channelsCount;
        this.sampleRate = sampleRate;
        this.bitsPerSample = bitsPerSample;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof AdjustTrackData)) {
            return false;
        }

        final AdjustTrackData adjustTrackData = (AdjustTrackData) o;

        return audioFormat == adjustTrackData.audioFormat
                && channelsCount == adjustTrackData.channelsCount
                && sampleRate == adjustTrackData.sampleRate
                && bitsPerSample == adjustTrackData.bitsPerSample;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for format 1, 2 channels,
        // 44100 Hz and 16 bits: 1*31+2=33, 33*31+44100=45123, 45123*31+16=1398829.
        int result = audioFormat;

        result = 31 * result + channelsCount;
        result = 31 * result + sampleRate;
        result = 31 * result + bitsPerSample;
        return result;
    }

    @Override
    public String toString() {
        return "WavHeader(audioFormat=" + audioFormat
                + ", channelsCount=" + channelsCount
                + ", sampleRate=" + sampleRate
                + ", bitsPerSample=" + bitsPerSample + ")";
    }

}
