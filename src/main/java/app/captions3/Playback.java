/*
 * Two shared playback states, PAUSED and PLAYING, told apart only by reference.
 */
package app.captions3;

public final class Playback extends PlaybackState {
    public static final Playback PAUSED = new Playback();
    public static final Playback PLAYING = new Playback();
}
