/*
 * A value object for a span on the timeline: a start and a duration, both long, and a track index
 * that may be null. Equality and hashing cover all three fields.
 */
package app.captions5;

import app.editor4.EffectUtils;

public final class TimelineCell {
    public final long startMs;
    public final long durationMs;
    public final Integer timelineIndex;
    public TimelineCell(long startMs, long durationMs, Integer timelineIndex) {
        super();
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.timelineIndex = timelineIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimelineCell)) {
            return false;
        }
        TimelineCell data = (TimelineCell) obj;
        if (this.startMs != data.startMs) {
            return false;
        }
        if (this.durationMs != data.durationMs) {
            return false;
        }
        if (!EffectUtils.areEqual(this.timelineIndex, data.timelineIndex)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.startMs;
        long j2 = this.durationMs;
        Integer num = this.timelineIndex;
        // Folds the three fields with 31 as multiplier, and a null index adds 0. Example: start 1,
        // duration 2 and no index give (1 * 31 + 2) * 31 = 1023.
        return (Long.hashCode(j) * 31 + Long.hashCode(j2)) * 31 + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "TimelineCell(startMs=" + this.startMs + ", durationMs=" + this.durationMs + ", timelineIndex=" + this.timelineIndex + ")";
    }
}
