package app.export2;

/**
 * How an export flow ended: ExportSuccess (the videos, the preview and the bundle) or ExportFailure
 * (the first exception).
 */
public abstract class ExportFlowRoute {
}
