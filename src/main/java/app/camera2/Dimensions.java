/*
 * Immutable width and height pair that can be written to a Parcel. Equality and hashing use both
 * ints.
 */
package app.camera2;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class Dimensions implements Parcelable {
    /**
     * The shared ParcelCreator built with this value must read width then height, the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<Dimensions> CREATOR = new ParcelCreator(6);
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dimensions)) {
            return false;
        }
        if (this.width != ((Dimensions) other).width) {
            return false;
        }
        if (this.height != ((Dimensions) other).height) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, 1920 by 1080 gives 1920*31+1080 = 60600.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        // Prints "w=1920:1080" for that size. Only the width carries a label.
        return "w=" + this.width + ":" + this.height;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeInt(this.width);
        out.writeInt(this.height);
    }

}
