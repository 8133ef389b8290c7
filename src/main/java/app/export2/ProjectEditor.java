package app.export2;

/**
 * What the export controller calls when an export has finished: DraftResetListener resets the draft that was
 * exported; EmptyExportCallback does nothing.
 */
public interface ProjectEditor {
    void onDone();
}
