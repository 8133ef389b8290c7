/*
 * Sets up decoding of the cut between two times of an audio file into a single buffer. It measures
 * the cut against the media duration, then builds one FFmpegAudioDecoder whose DecoderRef
 * allocates decodedSamples once the output format is known. Its DecodedAudioSink trims each buffer
 * to the cut and appends it there.
 */
package com.fenriro.sdk.ve.media;

import android.content.Context;
import android.net.Uri;
import common.MathUtils;
import app.di5.CoreServiceKey;
import app.media.Rational;
import app.audio.mixer.MediaDurationReader;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AudioFileDecoder {
    public int currentIndex;
    public ByteBuffer decodedSamples;
    public final long durationNanos;
    public AudioDecoder.Format outFormat;
    public final List sinks;

    static {
        new CoreServiceKey();
    }

    public AudioFileDecoder(Context context, Uri uri, AudioFormatMode audioFormatMode, Rational rational, Rational rational2) {
        // Duration is read in milliseconds and becomes a Rational of seconds for the clamping
        // below, e.g. start 2 s and end 10 s on 8 s of media give 6 s, or 6,000,000,000 ns.
        long durationMillis = new MediaDurationReader(false).getDurationMillis(context, uri, null);
        Rational rational3 = new Rational(durationMillis, 1000L);
        // Length of the cut with both ends clamped to the media duration, in nanoseconds
        this.durationNanos = (long) (rational2.compareTo(rational3) > 0 ? rational3 : rational2).minus(rational.compareTo(rational3) <= 0 ? rational : rational3).times(new Rational(TimeUnit.SECONDS.toNanos(1L), 1L)).doubleValue();
        this.sinks = MathUtils.listOf(new FFmpegAudioDecoder(context, uri, new DecoderRef(this), new DecodedAudioSink(this, rational, rational2), audioFormatMode.format, true));
    }
}
