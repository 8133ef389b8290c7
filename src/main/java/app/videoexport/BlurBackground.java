/*
 * Holds one blur percent for a center-inside background. Equality and hashing go by that float's
 * value, and the Parcel form is that single float.
 */
package app.videoexport;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

public final class BlurBackground extends Background {
    public static final Parcelable.Creator<BlurBackground> CREATOR = new ParcelCreator(2);
    public final float percent;

    public BlurBackground(float percent) {
        this.percent = percent;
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
        if (!(object instanceof BlurBackground)) {
            return false;
        }
        BlurBackground other = (BlurBackground) object;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f. This
        // agrees with floatToIntBits in hashCode, so equal objects hash alike.
        return Float.compare(this.percent, other.percent) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.percent);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Blur(percent=");
        builder.append(this.percent);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        // The percent is the only field written, so reading back must take exactly one float.
        out.writeFloat(this.percent);
    }
}
