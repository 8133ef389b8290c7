/*
 * A stateless BrowserAction singleton that parcels as the single int 1 and is rebuilt through
 * ParcelableCreator(4).
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import lang.NullChecks;

public final class NoArgsObject extends BrowserAction {

    public static final NoArgsObject INSTANCE = new NoArgsObject();

    public static final Parcelable.Creator<NoArgsObject> CREATOR = new ParcelableCreator(4);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkArgumentNotNull(parcel, "out");
        // The 1 carries no data, so the CREATOR alone decides what is rebuilt.
        parcel.writeInt(1);
    }
}
