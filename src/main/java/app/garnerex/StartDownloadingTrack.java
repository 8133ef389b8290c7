/*
 * A UI action naming the track to download, compared and hashed by that track, which unlike
 * SetSelectedTrack cannot be null.
 */
package app.garnerex;

import app.audio2.DurationTrackData;
import ui.state.UiAction;
import app.editor4.EffectUtils;

public final class StartDownloadingTrack extends UiAction {

    public final DurationTrackData track;

    public StartDownloadingTrack(DurationTrackData track) {
        super();
        // This non-null check is what lets hashCode call track.hashCode directly without a null
        // branch.
        EffectUtils.checkParameterNotNull(track, "track");
        this.track = track;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartDownloadingTrack)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.track, ((StartDownloadingTrack) obj).track)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.track.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StartDownloadingTrack(track=");
        sb.append(this.track);
        sb.append(")");
        return sb.toString();
    }
}
