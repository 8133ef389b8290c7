/*
 * Shared playback state shown while media is loading.
 */
package app.captions3;

public final class Loading extends PlaybackState {
    public static final Loading INSTANCE = new Loading();
}
