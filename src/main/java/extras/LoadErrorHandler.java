package extras;

import android.os.Bundle;

import app.draft.ScopeType;
import app.draft.TrackData;

/**
 * The arguments a screen hands to the music picker (its launchers read them back from the intent:
 * app.audio2.GarneRexLauncher, VideoBrowserLauncher).
 */
public final class LoadErrorHandler {
    private LoadErrorHandler() {
    }

    /**
     * What may be picked (scopeType), the track picked last (null for none), the shortest track
     * that fits and the video's duration, and the host's own extras for the picker (trackBundle:
     * whether local tracks are offered; null when the host has none).
     */
    public static Bundle createBundle(ScopeType scopeType, TrackData lastProvidedTrack, long minTrackDurationMs,
            long videoDurationMs, Bundle trackBundle) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_TRACK_TYPE", scopeType);
        bundle.putParcelable("EXTRA_LAST_PROVIDED_TRACK", lastProvidedTrack);
        bundle.putLong("EXTRA_MIN_TRACK_DURATION_MS", minTrackDurationMs);
        bundle.putLong("EXTRA_VIDEO_DURATION_MS", videoDurationMs);
        bundle.putBundle("EXTRA_TRACK_BUNDLE", trackBundle);
        return bundle;
    }
}
