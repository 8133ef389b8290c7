package app.export2;

/**
 * The state an export controller publishes on its LiveData: ExportIdle, ExportProgress,
 * ExportCompleted, ExportError or ExportStopped.
 */
public abstract class ExportOutcome {
}
