package app.media;

import app.audio.mixer.Releasable;

/**
 * Adds no members of its own; implementers only provide release.
 */
public interface BackgroundSourceProvider extends Releasable {
}
