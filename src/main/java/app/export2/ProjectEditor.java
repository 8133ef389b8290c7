package app.export2;

/**
 * What the export controller calls when an export has finished: DraftResetListener resets the draft that was
 * exported; EmptyExportCallback does nothing. It is the export flow's ExportRepository: the flow's clean-up once the
 * exported files, the preview and the metadata are written is this onDone.
 */
public interface ProjectEditor extends ExportRepository {
    void onDone();

    @Override
    default void cleanUp() {
        onDone();
    }
}
