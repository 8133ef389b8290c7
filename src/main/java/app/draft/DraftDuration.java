package app.draft;

import android.net.Uri;

/**
 * Checks that an audio track can be used with a recording of the given length; 6 means valid,
 * the other codes name the reason it cannot (TrackDataValidator).
 */
public interface DraftDuration {
    int validateTrackUri(Uri trackUri, long requredTrackDuration);
}
