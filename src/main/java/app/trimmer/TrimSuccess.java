/*
 * TrimResult for a successful trim, carrying the resulting video record ranges and optional track
 * data. Two successes are equal when both the range list and the track data match.
 */
package app.trimmer;

import app.draft.TrackData;
import java.util.List;
import app.editor4.EffectUtils;

public final class TrimSuccess extends TrimResult {
    public final TrackData trackData;
    public final List videoRecordRanges;

    public TrimSuccess(List list, TrackData trackData) {
        this.videoRecordRanges = list;
        this.trackData = trackData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimSuccess)) {
            return false;
        }
        TrimSuccess trimSuccess = (TrimSuccess) obj;
        return EffectUtils.areEqual(this.videoRecordRanges, trimSuccess.videoRecordRanges) && EffectUtils.areEqual(this.trackData, trimSuccess.trackData);
    }

    @Override
    public final int hashCode() {
        // The range list must be non-null here. trackData may be null and then adds 0, so the hash
        // is the list hash times 31 plus the track hash.
        int hashCode = this.videoRecordRanges.hashCode() * 31;
        TrackData trackData = this.trackData;
        return hashCode + (trackData == null ? 0 : trackData.hashCode());
    }

    @Override
    public final String toString() {
        return "Success(videoRecordRanges=" + this.videoRecordRanges + ", trackData=" + this.trackData + ")";
    }
}
