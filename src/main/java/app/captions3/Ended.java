/*
 * Shared playback state marking that playback has ended.
 */
package app.captions3;

public final class Ended extends PlaybackState {
    public static final Ended INSTANCE = new Ended();
}
