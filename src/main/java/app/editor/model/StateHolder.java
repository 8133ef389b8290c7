/*
 * Mutable holder for one ExportTaskParams, null until something assigns it.
 */
package app.editor.model;

import app.export2.ExportTaskParams;

public final class StateHolder {

    public ExportTaskParams state;
}
