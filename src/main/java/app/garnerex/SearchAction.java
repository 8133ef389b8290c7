package app.garnerex;

import android.os.Parcel;

/**
 * A pending browser action: the search to run again once the connection is back.
 */
public final class SearchAction extends BrowserAction {
    public static final SearchAction INSTANCE = new SearchAction();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(1);
    }

    @Override
    public final String toString() {
        return "SearchAction";
    }
}
