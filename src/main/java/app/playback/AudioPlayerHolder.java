/*
 * Wraps a single MultiTrackPlayer in a final field.
 */
package app.playback;

public final class AudioPlayerHolder {
    public final MultiTrackPlayer player;

    public AudioPlayerHolder(MultiTrackPlayer multiTrackPlayer) {
        this.player = multiTrackPlayer;
    }
}
