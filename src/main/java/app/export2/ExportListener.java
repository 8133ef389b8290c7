package app.export2;

/**
 * The listener an export is run with (ExportTask, ExportTask2), handed on to ExportTask3.
 */
public interface ExportListener extends PickerSelectionListener {
}
