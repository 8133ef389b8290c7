package app.effects.ui;

/**
 * A screen that plays the video the music is chosen for: when the audio browser is opened from such a fragment
 * (GarneRexLauncher, VideoBrowserLauncher), it follows the host's active audio track (observeActiveAudioTrack).
 */
public interface VideoHost {
}
