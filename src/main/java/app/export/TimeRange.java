/*
 * Immutable start/duration pair kept as text. The processors hand it straight to ffmpeg's -ss and
 * -t, so it is never parsed or validated here.
 */
package app.export;

import app.editor4.EffectUtils;

public final class TimeRange {

    public final String start;
    public final String duration;

    public TimeRange(String start, String duration) {
        EffectUtils.checkParameterNotNull(start, "start");
        EffectUtils.checkParameterNotNull(duration, "duration");
        this.start = start;
        this.duration = duration;
    }

    public String toString() {
        return "Range(start=" + this.start + ", duration=" + this.duration + ")";
    }

    public int hashCode() {
        // hash = 31*start.hashCode() + duration.hashCode(). For start "0" (48) and duration "5"
        // (53) that gives 1488 + 53 = 1541.
        int result = this.start.hashCode() * 31;
        return this.duration.hashCode() + result;
    }

    public boolean equals(Object obj) {
        // When both references are the same object, the checks are skipped and the method falls
        // through to true.
        if (this != obj) {
            if (!(obj instanceof TimeRange)) {
                return false;
            }

            TimeRange other = (TimeRange)obj;
            if (!EffectUtils.areEqual(this.start, other.start)) {
                return false;
            }

            if (!EffectUtils.areEqual(this.duration, other.duration)) {
                return false;
            }
        }

        return true;
    }
}
