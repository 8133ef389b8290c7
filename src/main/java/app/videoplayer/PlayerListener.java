package app.videoplayer;

/**
 * The frame listener a playback backend reports decoded frames to. Backends cast it back to
 * app.gesture.CallbackDispatcher, whose kind 0 draws on a VideoPlayerThread and kind 1 passes
 * through a MultiTrackPlayer.
 */
public interface PlayerListener {
}
