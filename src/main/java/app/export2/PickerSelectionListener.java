package app.export2;

/**
 * Told how far an export got (ExportTask3's progress, through progress.ExportProgressListener).
 */
public interface PickerSelectionListener {
    void onProgress(int percent);
}
