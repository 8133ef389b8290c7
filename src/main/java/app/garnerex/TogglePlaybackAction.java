package app.garnerex;

import android.os.Parcel;

/**
 * A pending browser action, queued while offline: the preview to start again once connected.
 */
public final class TogglePlaybackAction extends BrowserAction {
    public static final TogglePlaybackAction INSTANCE = new TogglePlaybackAction();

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
        return "TogglePlaybackAction";
    }
}
