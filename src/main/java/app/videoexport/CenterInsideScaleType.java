/*
 * Pairs the center-inside scale type with one Background. Equality, hashing and printing all defer
 * to that background, and the Parcel form is the background written as a nested parcelable.
 */
package app.videoexport;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

public final class CenterInsideScaleType extends ScaleType {
    public static final Parcelable.Creator<CenterInsideScaleType> CREATOR = new ParcelCreator(5);
    public final Background backgroundType;

    public CenterInsideScaleType(Background backgroundType) {
        super();
        p0_2.x(backgroundType, "backgroundType");
        this.backgroundType = backgroundType;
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
        if (!(object instanceof CenterInsideScaleType)) {
            return false;
        }
        CenterInsideScaleType other = (CenterInsideScaleType) object;
        if (!p0_2.e(this.backgroundType, other.backgroundType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the background's own hash. DefaultBackground overrides neither equals nor
        // hashCode, so it matches only the very same instance.
        return this.backgroundType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CenterInside(backgroundType=");
        builder.append(this.backgroundType);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        // writeParcelable stores the object's class name ahead of its data, so any Background
        // subclass can be restored from this one slot.
        out.writeParcelable(this.backgroundType, flags);
    }
}
