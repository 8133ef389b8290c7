package app.autocut2;

/**
 * Held by AutoCutTrackLoader as its repository; the themes' JSON itself is read by
 * AutoCutTracksLoader.
 */
public final class AutoCutJsonParser {
}
