/*
 * Analytics event raised when an export ends, carrying the per-video export details and whether
 * the export succeeded. BaseEventMapper reads both fields and treats each element of info as a
 * VideoInfo. Equality and hashing cover both fields.
 */
package editor.analytics;

import java.util.List;

import app.editor4.EffectUtils;

import reporting.AnalyticsEvent;

public final class ExportFinished implements AnalyticsEvent {

    public final List info;

    public final boolean exportSuccess;

    public ExportFinished(List info, boolean exportSuccess) {
        EffectUtils.checkParameterNotNull(info, "info");
        this.info = info;
        this.exportSuccess = exportSuccess;
    }

    public boolean equals(Object oh) {
        if (this != oh) {
            if (!(oh instanceof editor.analytics.ExportFinished)) {
                return false;
            }

            editor.analytics.ExportFinished other = (editor.analytics.ExportFinished) oh;
            return EffectUtils.areEqual(this.info, other.info) && this.exportSuccess == other.exportSuccess;
        }
        return true;
    }

    public int hashCode() {
        int result = this.info.hashCode();
        int resultSecond = this.exportSuccess ? 1 : 0;
        // Example: an info hash of 10 with exportSuccess true gives 10 * 31 + 1 = 311.
        result = result * 31 + resultSecond;
        return result;
    }

    public String toString() {
        return "ExportFinished(info=" + this.info + ", exportSuccess=" + this.exportSuccess + ")";
    }
}
