package app.export2;

/**
 * What an export leaves behind for the session (the files it was made from). The export flow cleans
 * it up once the exported files, the preview and the metadata are written.
 */
public interface ExportRepository {
    void cleanUp();
}
