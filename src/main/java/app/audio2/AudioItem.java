package app.audio2;

/**
 * One row of the audio browser's lists: a track ({@link TrackState}) or a category
 * ({@link AudioCategory}).
 */
public abstract class AudioItem {
}
