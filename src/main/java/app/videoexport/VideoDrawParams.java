/*
 * A value type that pairs a ScaleType with a normalized crop rectangle. Equality, hashing and
 * printing go field by field, in the order scale type then rectangle. Both parts are written to a
 * Parcel as nested parcelables in that same order.
 */
package app.videoexport;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

/**
 * A data class that represents the parameters for drawing a video.
 *
 * @property scaleType The scaling type for the video.
 * @property normalizedCropRect The normalized crop rectangle for the video.
 */
public final class VideoDrawParams implements Parcelable {
    public static final Parcelable.Creator<VideoDrawParams> CREATOR = new ParcelCreator(3);
    public final ScaleType scaleType;
    /**
     * The RectF is stored as given, with no copy made. Changing it afterwards changes this
     * object's equality and hash, because RectF compares and hashes by its four coordinates.
     */
    public final RectF normalizedCropRect;

    public VideoDrawParams(ScaleType scaleType, RectF normalizedCropRect) {
        p0_2.x(scaleType, "scaleType");
        p0_2.x(normalizedCropRect, "normalizedCropRect");
        this.scaleType = scaleType;
        this.normalizedCropRect = normalizedCropRect;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoDrawParams)) {
            return false;
        }
        VideoDrawParams other = (VideoDrawParams) object;
        if (!p0_2.e(this.scaleType, other.scaleType)) {
            return false;
        }
        if (!p0_2.e(this.normalizedCropRect, other.normalizedCropRect)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier, with overflow simply wrapping. For example, a scale-type
        // hash of 2 and a rectangle hash of 5 give 2*31+5 = 67.
        return this.normalizedCropRect.hashCode() + (this.scaleType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("VideoDrawParams(scaleType=");
        builder.append(this.scaleType);
        builder.append(", normalizedCropRect=");
        builder.append(this.normalizedCropRect);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeParcelable(this.scaleType, flags);
        // Reading must take the scale type first and the rectangle second, mirroring this write
        // order.
        out.writeParcelable(this.normalizedCropRect, flags);
    }
}
