package app.reporting;

/**
 * The reporter an export controller (app.export2.ExportController) is given; the controller only
 * keeps it.
 */
public interface ExportReporter {
}
