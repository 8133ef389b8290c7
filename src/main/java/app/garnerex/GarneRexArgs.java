/*
 * Holds four values as an immutable Parcelable with value equality: a flag for observing the
 * active audio track, an optional last track, a required track type and a minimum duration in
 * milliseconds. writeToParcel emits the fields in declaration order. The CreatorGroup creator with
 * id 22 has to read them back in that same order.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import creators.CreatorGroup;
import app.draft.ScopeType;
import app.draft.TrackData;

public final class GarneRexArgs implements Parcelable {
    public static final Parcelable.Creator<GarneRexArgs> CREATOR = new CreatorGroup(22);

    public final boolean observeActiveAudioTrack;
    public final TrackData lastTrack;
    public final ScopeType trackType;
    public final long minTrackDurationMs;

    public GarneRexArgs(boolean observeActiveAudioTrack, TrackData lastTrack, ScopeType trackType, long minTrackDurationMs) {
        // trackType must not be null because hashCode and writeToParcel dereference it; lastTrack
        // may be null.
        pe.p0_2.x(trackType, "trackType");
        this.observeActiveAudioTrack = observeActiveAudioTrack;
        this.lastTrack = lastTrack;
        this.trackType = trackType;
        this.minTrackDurationMs = minTrackDurationMs;
    }

    @Override
    public final String toString() {
        StringBuilder v = new StringBuilder("GarneRexArgs(observeActiveAudioTrack=");
        v.append(this.observeActiveAudioTrack);
        v.append(", lastTrack=");
        v.append(this.lastTrack);
        v.append(", trackType=");
        v.append(this.trackType);
        v.append(", minTrackDurationMs=");
        v.append(this.minTrackDurationMs);
        v.append(")");
        return v.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarneRexArgs)) {
            return false;
        }
        GarneRexArgs other = (GarneRexArgs) obj;
        if (this.observeActiveAudioTrack != other.observeActiveAudioTrack) {
            return false;
        }
        if (!pe.p0_2.e(this.lastTrack, other.lastTrack)) {
            return false;
        }
        if (this.trackType != other.trackType) {
            return false;
        }
        return this.minTrackDurationMs == other.minTrackDurationMs;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain: a true flag starts at 31, and a null lastTrack adds
        // 0.
        int i = (this.observeActiveAudioTrack ? 1 : 0) * 31;
        TrackData trackData = this.lastTrack;
        int hashCode = (i + (trackData == null ? 0 : trackData.hashCode())) * 31;
        int hashCode2 = (this.trackType.hashCode() + hashCode) * 31;
        long j = this.minTrackDurationMs;
        // Folds the long's high and low halves into an int, so a value under 2^32 such as 1500
        // adds exactly 1500.
        return hashCode2 + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        pe.p0_2.x(parcel, "out");
        // The boolean travels as int 1 or 0 and trackType as its name string, so a reader must
        // parse the name back.
        parcel.writeInt(this.observeActiveAudioTrack ? 1 : 0);
        parcel.writeParcelable(this.lastTrack, i);
        parcel.writeString(this.trackType.name());
        parcel.writeLong(this.minTrackDurationMs);
    }
}
