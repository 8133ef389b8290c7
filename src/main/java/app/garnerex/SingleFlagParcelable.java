/*
 * Parcelable BrowserAction with one shared instance, whose parcel form is a single int; CREATOR is
 * a ParcelableCreator built with 0.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.EffectUtils;

public final class SingleFlagParcelable extends BrowserAction {
    public static final SingleFlagParcelable INSTANCE = new SingleFlagParcelable();
    public static final Parcelable.Creator<SingleFlagParcelable> CREATOR = new ParcelableCreator(0);

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // Writes a single marker int, since the object carries no state to serialize.
        parcel.writeInt(1);
    }
}
