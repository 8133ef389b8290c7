/*
 * A field-free fit scale type, offered as a static instance. It compares by identity, since equals
 * is not overridden, and writes one int to the Parcel.
 */
package app.videoexport;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

public final class FitScaleType extends ScaleType {
    public static final FitScaleType instance = new FitScaleType();
    public static final Parcelable.Creator<FitScaleType> CREATOR = new ParcelCreator(4);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeInt(1);
    }
}
