/*
 * Holds one shared constant, TIMEOUT, the Rational 1000 over 1.
 */
package app.playback2;

import app.media.Rational;

public abstract class PlaybackDefaults {
    public static final Rational TIMEOUT = new Rational(1000L, 1L);
}
