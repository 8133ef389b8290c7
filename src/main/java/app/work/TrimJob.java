package app.work;

import android.content.Context;

import com.fenriro.sdk.ve.media.AudioDecoderFactory;

import app.audio.mixer.MediaDurationReader;

/**
 * The re-encoding of one large clip by VideoTrimThread: what it reads the clip and the result
 * with, and the flag that interrupt() sets to stop it at its next check.
 */
public final class TrimJob {
    public final Context context;
    public final AudioDecoderFactory mediaSession;
    public final MediaDurationReader durationReader;
    public volatile boolean cancelled;

    public TrimJob(Context context, AudioDecoderFactory mediaSession, MediaDurationReader durationReader) {
        this.context = context;
        this.mediaSession = mediaSession;
        this.durationReader = durationReader;
    }
}
