/*
 * Shared playback state for when nothing is playing yet.
 */
package app.captions3;

public final class Idle extends PlaybackState {
    public static final Idle INSTANCE = new Idle();
}
