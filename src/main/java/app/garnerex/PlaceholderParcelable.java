/*
 * A single shared browser action that carries no data, made parcelable through ParcelableCreator
 * kind 1.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.EffectUtils;

public final class PlaceholderParcelable extends BrowserAction {
    public static final PlaceholderParcelable INSTANCE = new PlaceholderParcelable();
    public static final Parcelable.Creator<PlaceholderParcelable> CREATOR = new ParcelableCreator(1);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // The whole parcel form is the single int 1.
        parcel.writeInt(1);
    }
}
