/*
 * A browser action that carries a chosen audio source and, optionally, its raw sound data. It is
 * compared by both fields and can be written to a Parcel.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.audio2.AudioSource;
import app.media.SoundRawData;
import parcel.ParcelCreator;

public final class ApplyTrack extends BrowserAction {
    public static final Parcelable.Creator<ApplyTrack> CREATOR = new ParcelCreator(24);
    public final SoundRawData soundData;
    public final AudioSource track;

    public ApplyTrack(AudioSource audioSource, SoundRawData soundRawData) {
        super();
        pe.p0_2.x(audioSource, "track");
        this.track = audioSource;
        this.soundData = soundRawData;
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
        if (!(obj instanceof ApplyTrack)) {
            return false;
        }
        ApplyTrack obj2 = (ApplyTrack) obj;
        if (!pe.p0_2.e(this.track, obj2.track)) {
            return false;
        }
        if (!pe.p0_2.e(this.soundData, obj2.soundData)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is 31 times the track's hash plus the sound data's hash, with 0 used when soundData
     * is null. track is dereferenced directly, so only soundData may be null here.
     */
    @Override
    public final int hashCode() {
        int hashCode = this.track.hashCode() * 31;
        SoundRawData soundData = this.soundData;
        return hashCode + (soundData == null ? 0 : soundData.hashCode());
    }

    @Override
    public final String toString() {
        return "ApplyTrack(track=" + this.track + ", soundRawData=" + this.soundData + ")";
    }

    /**
     * The track's own fields are written first, then soundData as a nested Parcelable. A Parcel is
     * read sequentially, so the reading side has to take them back in this same order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        pe.p0_2.x(parcel, "out");
        this.track.writeToParcel(parcel, i);
        parcel.writeParcelable(this.soundData, i);
    }
}
