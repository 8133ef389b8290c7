/*
 * A UI action carrying one track, possibly null, that compares and hashes by that track alone.
 */
package app.garnerex;

import app.audio2.DurationTrackData;
import ui.state.UiAction;
import app.editor4.EffectUtils;

public final class SetSelectedTrack extends UiAction {

    /**
     * May be null, since the constructor does not check it; equals goes through areEqual and
     * hashCode maps null to 0 to cope with that.
     */
    public final DurationTrackData track;

    public SetSelectedTrack(DurationTrackData track) {
        super();
        this.track = track;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetSelectedTrack)) {
            return false;
        }
        SetSelectedTrack setSelectedTrack = (SetSelectedTrack) obj;
        if (!EffectUtils.areEqual(this.track, setSelectedTrack.track)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DurationTrackData data = this.track;
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetSelectedTrack(track=");
        // A null track appears as the text null.
        sb.append(this.track);
        sb.append(")");
        return sb.toString();
    }
}
