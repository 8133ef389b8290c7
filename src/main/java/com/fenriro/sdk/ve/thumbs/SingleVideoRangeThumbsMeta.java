/*
 * Immutable per-video thumb layout: where the used range starts in the source, how long it is, how
 * many thumbs cover it, its rotation, and how much of the last thumb it fills. The uuid and
 * rotation must be non-null; the other values are stored unchecked.
 */
package com.fenriro.sdk.ve.thumbs;

import android.os.ParcelUuid;

import com.fenriro.sdk.core.Rotation;

import app.editor4.EffectUtils;

public final class SingleVideoRangeThumbsMeta {
    public final ParcelUuid uuid;
    /**
     * First millisecond of the video's time range, converted to microseconds.
     */
    public final long startOnSourceMicroSec;
    public final long durationMicroSec;
    /**
     * Number of thumbs covering the range, rounded up so that a partial last thumb still gets a
     * slot.
     */
    public final int thumbsCount;
    public final Rotation rotation;
    /**
     * Share of the last thumb's span that the range fills, in (0, 1] for non-negative durations.
     * An exact fit stores 1.0, never 0.
     */
    public final double lastThumbRemainderPart;

    public SingleVideoRangeThumbsMeta(ParcelUuid uuid, long startOnSourceMicroSec, long durationMicroSec, int thumbsCount, Rotation rotation, double lastThumbRemainderPart) {
        EffectUtils.checkParameterNotNull(uuid, "uuid");
        EffectUtils.checkParameterNotNull(rotation, "rotation");
        this.uuid = uuid;
        this.startOnSourceMicroSec = startOnSourceMicroSec;
        this.durationMicroSec = durationMicroSec;
        this.thumbsCount = thumbsCount;
        this.rotation = rotation;
        this.lastThumbRemainderPart = lastThumbRemainderPart;
    }

    public String toString() {
        return "SingleVideoRangeThumbsMeta(uuid=" + this.uuid + ", startOnSourceMicroSec=" + this.startOnSourceMicroSec + ", durationMicroSec=" + this.durationMicroSec + ", thumbsCount=" + this.thumbsCount + ", rotation=" + this.rotation + ", lastThumbRemainderPart=" + this.lastThumbRemainderPart + ")";
    }

    public int hashCode() {
        // Combines fields as result * 31 + next. Each long is folded as bits ^ (bits >>> 32), and
        // the double is folded the same way through its raw long bits.
        int uuidHash = this.uuid.hashCode() * 31;
        long bits = this.startOnSourceMicroSec;
        int result = uuidHash + (int)(bits ^ bits >>> 32);
        bits = this.durationMicroSec;
        result = ((result * 31 + (int)(bits ^ bits >>> 32)) * 31 + this.thumbsCount) * 31;
        Rotation rotation = this.rotation;
        result = (result + rotation.hashCode()) * 31;
        bits = Double.doubleToLongBits(this.lastThumbRemainderPart);
        return result + (int)(bits ^ bits >>> 32);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SingleVideoRangeThumbsMeta)) {
            return false;
        } else {
            SingleVideoRangeThumbsMeta other = (SingleVideoRangeThumbsMeta)obj;
            ParcelUuid otherUuid = other.uuid;
            if (!EffectUtils.areEqual(this.uuid, otherUuid)) {
                return false;
            } else if (this.startOnSourceMicroSec != other.startOnSourceMicroSec) {
                return false;
            } else if (this.durationMicroSec != other.durationMicroSec) {
                return false;
            } else if (this.thumbsCount != other.thumbsCount) {
                return false;
            } else if (this.rotation != other.rotation) {
                return false;
            } else {
                // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, which
                // matches the bit-based hash.
                return Double.compare(this.lastThumbRemainderPart, other.lastThumbRemainderPart) == 0;
            }
        }
    }
}
