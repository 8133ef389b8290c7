package app.garnerex;

import android.os.Parcel;

import app.draft.TrackData;

/**
 * The chosen track to hand to the host; without a track, the selection to repeat once the
 * connection is back (INSTANCE).
 */
public final class SelectTrackAction extends BrowserAction {
    public static final SelectTrackAction INSTANCE = new SelectTrackAction(null);

    public final TrackData track;

    public SelectTrackAction(TrackData track) {
        this.track = track;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.track, flags);
    }

    @Override
    public final String toString() {
        return "SelectTrackAction(track=" + this.track + ")";
    }
}
