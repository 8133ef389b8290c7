/*
 * Analytics event that records whether an export succeeded. Equality and hash depend only on that
 * flag, with true hashing to 1 and false to 0.
 */
package photoeditor.analytics;

import reporting.AnalyticsEvent;

public final class ExportFinished implements AnalyticsEvent {

    public final boolean exportSuccess;

    public ExportFinished(boolean exportSuccess) {
        this.exportSuccess = exportSuccess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExportFinished)) return false;

        ExportFinished otherFinished = (ExportFinished) other;
        return exportSuccess == otherFinished.exportSuccess;
    }

    @Override
    public int hashCode() {
        return exportSuccess ? 1 : 0;
    }

    @Override
    public String toString() {
        return "ExportFinished(exportSuccess=" + exportSuccess + ')';
    }
}
