/*
 * Trim limits in milliseconds: the maximum and minimum video duration and the minimum item
 * duration, plus a Range built from the two video bounds. Equality, hash and text cover all four
 * fields, although the range follows from the two bounds it is made of.
 */
package app.editor7;

import android.util.Range;

import app.editor4.EffectUtils;

public final class TrimRule {
    public final Range durationRange;
    public final long maxVideoDurationMs;
    public final long minItemDurationMs;
    public final long minVideoDurationMs;

    public TrimRule(long maxVideoDurationMs, long minVideoDurationMs, long minItemDurationMs) {
        // android.util.Range throws IllegalArgumentException when the lower bound is above the
        // upper one, so minVideoDurationMs must not exceed maxVideoDurationMs. For example,
        // TrimRule(60000, 3000, 500) gives the range [3000, 60000].
        Range range = new Range(minVideoDurationMs, maxVideoDurationMs);
        this.maxVideoDurationMs = maxVideoDurationMs;
        this.minVideoDurationMs = minVideoDurationMs;
        this.minItemDurationMs = minItemDurationMs;
        this.durationRange = range;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TrimRule)) {
            return false;
        }
        object = (TrimRule)object;
        if (this.maxVideoDurationMs != ((TrimRule)object).maxVideoDurationMs) {
            return false;
        }
        if (this.minVideoDurationMs != ((TrimRule)object).minVideoDurationMs) {
            return false;
        }
        if (this.minItemDurationMs != ((TrimRule)object).minItemDurationMs) {
            return false;
        }
        // The range is built from the two fields already compared, so equal bounds make this check
        // pass.
        if (!EffectUtils.areEqual(this.durationRange, ((TrimRule)object).durationRange)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long l = this.maxVideoDurationMs;
        // Each long is folded to an int by XORing its upper 32 bits into its lower 32 bits, the
        // same way Long.hashCode does.
        int maxHash = (int)(l ^ l >>> 32);
        l = this.minVideoDurationMs;
        int minHash = (int)(l ^ l >>> 32);
        l = this.minItemDurationMs;
        // The three folded values are chained with multiplier 31, multiplied by 31 once more, and
        // then the range's hash is added.
        return this.durationRange.hashCode() + ((maxHash * 31 + minHash) * 31 + (int)(l >>> 32 ^ l)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("TrimRule(maxVideoDurationMs=");
        stringBuilder.append(this.maxVideoDurationMs);
        stringBuilder.append(", minVideoDurationMs=");
        stringBuilder.append(this.minVideoDurationMs);
        stringBuilder.append(", minItemDurationMs=");
        stringBuilder.append(this.minItemDurationMs);
        stringBuilder.append(", durationRange=");
        stringBuilder.append((Object)this.durationRange);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
