package app.zenteto;

/**
 * Receives what a volume sheet reports. A screen overrides the calls it acts on; the others do
 * nothing, so the music editor can listen to playback alone.
 */
public interface VolumeListener {

    /** True while the user drags a volume slider, false once the drag ends. */
    default void onPlaybackChanged(boolean isPlaying) {
    }

    /** A live volume while dragging, 0 to 100, for the video track or the audio track. */
    default void onSeekChanged(int volume, boolean isVideo) {
    }

    /** The volume is accepted: from previousVolume to newVolume, one undoable step. */
    default void onVolumeChanged(int previousVolume, int newVolume, boolean isVideo) {
    }

    /** The sheet was closed without accepting: volume is the one to restore, null for none. */
    default void onVolumeDiscarded(Integer volume, boolean isVideo) {
    }
}
