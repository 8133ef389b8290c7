/*
 * Another stateless BrowserAction singleton; its parcel is just the int 1, and
 * ParcelableCreator(7) restores it.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import lang.NullChecks;

public final class NoArgsObjectB extends BrowserAction {
    public static final NoArgsObjectB INSTANCE = new NoArgsObjectB();
    public static final Parcelable.Creator<NoArgsObjectB> CREATOR = new ParcelableCreator(7);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkArgumentNotNull(parcel, "out");
        // This is the same payload that NoArgsObject writes, so the payload alone cannot tell the
        // two apart.
        parcel.writeInt(1);
    }
}
