package app.media3;

/**
 * The device's media files as a source that follows changes to external storage; MediaFilesSource is the one the
 * program makes.
 */
public interface MediaSource {
}
