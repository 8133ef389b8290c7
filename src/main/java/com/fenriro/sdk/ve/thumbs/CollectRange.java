/*
 * Request carrying one millisecond time range per video, which the worker turns into thumb
 * indices. The caller's list is stored as given, and equality and hash follow that list.
 */
package com.fenriro.sdk.ve.thumbs;

import java.util.ArrayList;
import java.util.List;

import app.editor4.EffectUtils;

public final class CollectRange extends ThumbRequest {
    public final List ranges;

    public CollectRange(ArrayList ranges) {
        this.ranges = ranges;
    }

    public String toString() {
        return "CollectRange(ranges=" + this.ranges + ")";
    }

    public int hashCode() {
        return this.ranges.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CollectRange)) {
            return false;
        } else {
            CollectRange other = (CollectRange)obj;
            return EffectUtils.areEqual(this.ranges, other.ranges);
        }
    }
}
