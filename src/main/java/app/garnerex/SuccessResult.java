/*
 * A parcelable success outcome with no fields, shared through the single INSTANCE.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.IndexedParcelCreator;
import app.editor4.EffectUtils;

public final class SuccessResult extends BrowserAction {

    public static final SuccessResult INSTANCE = new SuccessResult();
    public static final Parcelable.Creator<SuccessResult> CREATOR = new IndexedParcelCreator(26);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // The parcel holds just the integer 1, as there is no state to write.
        parcel.writeInt(1);
    }
}
