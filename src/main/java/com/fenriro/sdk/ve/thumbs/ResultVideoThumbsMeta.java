/*
 * Immutable thumb layout for one parameter set: total source duration, total thumb count, one
 * per-video entry in request order, and the time the screen width maps to. ThumbHandler builds it,
 * posts it to the listener and keeps it on the worker thread for range collection.
 */
package com.fenriro.sdk.ve.thumbs;

import java.util.ArrayList;
import java.util.List;

import app.editor4.EffectUtils;

public final class ResultVideoThumbsMeta {
    /**
     * Sum over videos of (last - first) of each millisecond time range, converted to microseconds.
     */
    public final long totalDurationMicroSec;
    /**
     * Sum of every per-video thumbsCount.
     */
    public final int totalThumbsCount;
    public final List videoRangesThumbsMeta;
    /**
     * This is the screen duration, or the total video duration when that is shorter and
     * fillEntireScreen is set.
     */
    public final long durationScreenScaleMicroSec;

    public ResultVideoThumbsMeta(long totalDurationMicroSec, int totalThumbsCount, ArrayList videoRangesThumbsMeta, long durationScreenScaleMicroSec) {
        this.totalDurationMicroSec = totalDurationMicroSec;
        this.totalThumbsCount = totalThumbsCount;
        this.videoRangesThumbsMeta = videoRangesThumbsMeta;
        this.durationScreenScaleMicroSec = durationScreenScaleMicroSec;
    }

    public String toString() {
        return "ResultVideoThumbsMeta(totalDurationMicroSec=" + this.totalDurationMicroSec + ", totalThumbsCount=" + this.totalThumbsCount + ", videoRangesThumbsMeta=" + this.videoRangesThumbsMeta + ", durationScreenScaleMicroSec=" + this.durationScreenScaleMicroSec + ")";
    }

    public int hashCode() {
        // Each long is folded to an int as bits ^ (bits >>> 32), and fields are then combined as
        // result * 31 + next in declaration order.
        long bits = this.totalDurationMicroSec;
        int result = (int)(bits ^ bits >>> 32);
        result = result * 31 + this.totalThumbsCount;
        result = result * 31 + this.videoRangesThumbsMeta.hashCode();
        result = result * 31;
        bits = this.durationScreenScaleMicroSec;
        return result + (int)(bits ^ bits >>> 32);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ResultVideoThumbsMeta)) {
            return false;
        } else {
            ResultVideoThumbsMeta other = (ResultVideoThumbsMeta)obj;
            long otherTotalDuration = other.totalDurationMicroSec;
            // Fields are compared in the same order the hash combines them; the list goes through
            // EffectUtils.areEqual.
            if (this.totalDurationMicroSec != otherTotalDuration) {
                return false;
            } else if (this.totalThumbsCount != other.totalThumbsCount) {
                return false;
            } else if (!EffectUtils.areEqual(this.videoRangesThumbsMeta, other.videoRangesThumbsMeta)) {
                return false;
            } else {
                return this.durationScreenScaleMicroSec == other.durationScreenScaleMicroSec;
            }
        }
    }
}
