/*
 * Stateless browser action kept as one instance; parceling writes only the int 1 and no fields,
 * and unparceling goes through the shared ParcelableCreator.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.editor4.EffectUtils;

public final class RefreshAction extends BrowserAction {
    public static final RefreshAction INSTANCE = new RefreshAction();
    public static final Parcelable.Creator<RefreshAction> CREATOR = new ParcelableCreator(3);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        parcel.writeInt(1);
    }
}
