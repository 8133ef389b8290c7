package app.garnerex;

import android.os.Parcel;

/**
 * A pending browser action: the page of tracks to load again once the connection is back.
 */
public final class ReloadTracksAction extends BrowserAction {
    public static final ReloadTracksAction INSTANCE = new ReloadTracksAction();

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
        return "ReloadTracksAction";
    }
}
