/*
 * Immutable Parcelable argument set for a track cut: the source track, the video duration and
 * start position in milliseconds, optional raw sound data and a default cover resource id. equals,
 * hashCode and toString cover all five fields. writeToParcel writes them in a fixed order that any
 * reader must follow.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.audio2.AudioSource;
import app.media.SoundRawData;
import app.editor4.EffectUtils;

public final class TrackCutArgs implements Parcelable {
    public static final Parcelable.Creator<TrackCutArgs> CREATOR = new ParcelableCreator(8);
    public final int defaultCoverRes;
    public final long fromPositionMs;
    /**
     * May be null: the constructor does not check it, and hashCode treats null as 0.
     */
    public final SoundRawData soundRawData;
    /**
     * Required; the constructor rejects null.
     */
    public final AudioSource track;
    public final long videoDurationMs;

    public TrackCutArgs(AudioSource track, long videoDurationMs, long fromPositionMs, SoundRawData soundRawData, int defaultCoverRes) {
        EffectUtils.checkParameterNotNull(track, "track");
        this.track = track;
        this.videoDurationMs = videoDurationMs;
        this.fromPositionMs = fromPositionMs;
        this.soundRawData = soundRawData;
        this.defaultCoverRes = defaultCoverRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof TrackCutArgs)) {
            return false;
        } else {
            TrackCutArgs other = (TrackCutArgs) o;
            AudioSource otherTrack = other.track;
            if (!EffectUtils.areEqual(track, otherTrack)) {
                return false;
            } else if (videoDurationMs != other.videoDurationMs) {
                return false;
            } else if (fromPositionMs != other.fromPositionMs) {
                return false;
            } else if (!EffectUtils.areEqual(soundRawData, other.soundRawData)) {
                return false;
            } else if (defaultCoverRes != other.defaultCoverRes) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result;
        int trackHash = track.hashCode();
        // Each long is folded as (int)(v ^ v >>> 32), the same as Long.hashCode, and fields are
        // chained with the usual 31 multiplier. Example: trackHash 2, videoDurationMs 10 and
        // fromPositionMs 0 give ((2*31+10)*31+0)*31 = 69192.
        result = ((trackHash * 31 + (int) (videoDurationMs ^ videoDurationMs >>> 32)) * 31 + (int) (fromPositionMs ^ fromPositionMs >>> 32)) * 31;
        int soundHash = 0;
        if (soundRawData != null) {
            soundHash = soundRawData.hashCode();
        }

        // With soundRawData null and defaultCoverRes 0, the example ends at 69192*31 = 2144952.
        result = (result + soundHash) * 31 + defaultCoverRes;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("TrackCutArgs(track=");
        builder.append(track);
        builder.append(", videoDurationMs=");
        builder.append(videoDurationMs);
        builder.append(", fromPositionMs=");
        builder.append(fromPositionMs);
        builder.append(", soundRawData=");
        builder.append(soundRawData);
        builder.append(", defaultCoverRes=");
        builder.append(defaultCoverRes);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // The track is written inline by its own writeToParcel, without a class name, so the
        // reader must rebuild it as that type. soundRawData goes through writeParcelable, which
        // records its class and accepts null. The field order here is the read order.
        track.writeToParcel(out, flags);
        out.writeLong(videoDurationMs);
        out.writeLong(fromPositionMs);
        out.writeParcelable(soundRawData, flags);
        out.writeInt(defaultCoverRes);
    }
}
