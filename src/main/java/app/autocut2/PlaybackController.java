package app.autocut2;

/**
 * State of one theme track's download: TrackIdle, TrackProgress, TrackSuccess or ErrorState.
 */
public abstract class PlaybackController {
}
