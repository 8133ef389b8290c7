package app.ui;

/**
 * How the video flow exports: in the background, so the flow closes once the export has
 * started, and whether the result is also saved to the gallery.
 */
public final class ExportConfig {
    public boolean backgroundExportEnabled;
    public boolean saveToGallery;
}
