package app.garnerex;

import android.os.Parcel;

/**
 * A pending browser action: the loading of the main page's playlists to run again once the connection is back.
 */
public final class DelayedLoadAction extends BrowserAction {
    public static final DelayedLoadAction INSTANCE = new DelayedLoadAction();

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
        return "DelayedLoadAction";
    }
}
