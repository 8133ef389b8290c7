package app.draft;

/**
 * The device's media store as the data source of the media files list (MediaFilesSource);
 * MediaQuery is the one the program makes.
 */
public interface DataSource {
    /** Drops what the last query loaded. */
    void clear();
}
