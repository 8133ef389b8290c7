/*
 * Immutable arguments for the music library screen, passed as a Parcelable. ActionFunction reads
 * them back from the fragment arguments under EXTRA_MUSIC_LIBRARY_ARGS. equals, hashCode and
 * toString cover all seven fields in declaration order. writeToParcel writes the fields in a fixed
 * order, with the track type as its constant name, and the CREATOR built by ArgsCreator(23) has to
 * read them back in that same order.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.draft.ScopeType;
import app.draft.TrackData;
import format.BuilderFormat;
import lang.NullChecks;
import parcel.ArgsCreator;

public final class GarneRexV2Args implements Parcelable {
    public final boolean observeActiveAudioTrack;
    public final TrackData lastTrack;
    public final ScopeType trackType;
    public final long minTrackDurationMs;
    public final long videoDurationMs;
    public final long fromPositionMs;
    public final boolean requireCutting;

    public static final Parcelable.Creator<GarneRexV2Args> CREATOR = new ArgsCreator(23);

    public GarneRexV2Args(boolean observeActiveAudioTrack, TrackData lastTrack, ScopeType trackType, long minTrackDurationMs, long videoDurationMs, long fromPositionMs, boolean requireCutting) {
        super();
        // trackType is the one field checked for null, because hashCode, toString and
        // writeToParcel call methods on it; lastTrack may be null.
        NullChecks.checkArgumentNotNull(trackType, "trackType");
        this.observeActiveAudioTrack = observeActiveAudioTrack;
        this.lastTrack = lastTrack;
        this.trackType = trackType;
        this.minTrackDurationMs = minTrackDurationMs;
        this.videoDurationMs = videoDurationMs;
        this.fromPositionMs = fromPositionMs;
        this.requireCutting = requireCutting;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GarneRexV2Args)) {
            return false;
        }
        GarneRexV2Args garneRexV2Args = (GarneRexV2Args) obj;
        if (this.observeActiveAudioTrack != garneRexV2Args.observeActiveAudioTrack) {
            return false;
        }
        if (!NullChecks.areEqual(this.lastTrack, garneRexV2Args.lastTrack)) {
            return false;
        }
        // An identity comparison with != suffices here because trackType is an enum constant.
        if (this.trackType != garneRexV2Args.trackType) {
            return false;
        }
        if (this.minTrackDurationMs != garneRexV2Args.minTrackDurationMs) {
            return false;
        }
        if (this.videoDurationMs != garneRexV2Args.videoDurationMs) {
            return false;
        }
        if (this.fromPositionMs != garneRexV2Args.fromPositionMs) {
            return false;
        }
        if (this.requireCutting != garneRexV2Args.requireCutting) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        boolean z = this.observeActiveAudioTrack;
        int i2 = 1;
        // A boolean contributes 1 or 0; the else branch always yields 0.
        if (z) {
            i = 1;
        } else {
            i = z ? 1 : 0;
        }
        int i3 = i * 31;
        TrackData track = this.lastTrack;
        if (track == null) {
            // An absent lastTrack contributes 0.
            i2 = 0;
        } else {
            i2 = track.hashCode();
        }
        // Each field folds in as h = h * 31 + fieldHash, starting from the first boolean's 0 or 1.
        int hashCode = (this.trackType.hashCode() + ((i3 + i2) * 31)) * 31;
        long j = this.minTrackDurationMs;
        // A long folds to an int as (int) (v ^ (v >>> 32)). For 5000 ms the high half is zero, so
        // the field contributes 5000.
        int hashCode2 = (((hashCode + ((int) (j ^ (j >>> 32)))) * 31) + ((int) ((this.videoDurationMs >>> 32) ^ this.videoDurationMs))) * 31;
        long j3 = this.fromPositionMs;
        int i4 = ((hashCode2 + ((int) (j3 ^ (j3 >>> 32)))) * 31) + (this.requireCutting ? 1 : 0);
        return i4;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("GarneRexV2Args(observeActiveAudioTrack=");
        sb2.append(this.observeActiveAudioTrack);
        sb2.append(", lastTrack=");
        sb2.append(this.lastTrack);
        sb2.append(", trackType=");
        sb2.append(this.trackType);
        sb2.append(", minTrackDurationMs=");
        sb2.append(this.minTrackDurationMs);
        sb2.append(", videoDurationMs=");
        sb2.append(this.videoDurationMs);
        sb2.append(", fromPositionMs=");
        sb2.append(this.fromPositionMs);
        sb2.append(", requireCutting=");
        return BuilderFormat.appendBooleanAndClose(sb2, this.requireCutting, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkArgumentNotNull(parcel, "out");
        // Booleans are written as the int 1 or 0.
        parcel.writeInt(this.observeActiveAudioTrack ? 1 : 0);
        // A null lastTrack is written as a null entry rather than throwing.
        parcel.writeParcelable(this.lastTrack, i);
        // The enum is sent by name rather than ordinal, so the parcel does not depend on the order
        // of ScopeType's constants.
        parcel.writeString(this.trackType.name());
        parcel.writeLong(this.minTrackDurationMs);
        parcel.writeLong(this.videoDurationMs);
        parcel.writeLong(this.fromPositionMs);
        parcel.writeInt(this.requireCutting ? 1 : 0);
    }
}
