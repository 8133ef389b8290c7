/*
 * A PlayerEvent that carries one DurationTrackData and compares by value: equality, hash and text
 * form all come from the track alone, so events for equal tracks match in sets and maps.
 */
package app.garnerex;

import app.audio2.DurationTrackData;
import app.editor4.EffectUtils;

public final class FinishDownloadingTrack extends PlayerEvent {
    public final DurationTrackData track;

    public FinishDownloadingTrack(DurationTrackData durationTrackData) {
        // Rejecting null here keeps hashCode, which calls track.hashCode() without a check, from
        // throwing later.
        EffectUtils.checkParameterNotNull(durationTrackData, "track");
        this.track = durationTrackData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinishDownloadingTrack)) {
            return false;
        }
        FinishDownloadingTrack finishDownloadingTrack = (FinishDownloadingTrack) obj;
        return EffectUtils.areEqual(this.track, finishDownloadingTrack.track);
    }

    @Override
    public int hashCode() {
        return this.track.hashCode();
    }

    @Override
    public String toString() {
        return "FinishDownloadingTrack(track=" + this.track + ")";
    }
}
