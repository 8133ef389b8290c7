package audio.browser;

import app.audio2.DurationTrackData;
import app.editor4.EffectUtils;

/**
 * A track row of the V1 audio browser's list: selected is the track that plays (its seek bar shows),
 * downloading while its file is fetched.
 */
public final class TrackItem extends BrowserTrack {
    public final boolean isSelected;
    public final boolean isDownloading;

    public TrackItem(DurationTrackData track, boolean isSelected, boolean isDownloading) {
        super(track, isSelected);
        EffectUtils.checkParameterNotNull(track, "track");
        this.isSelected = isSelected;
        this.isDownloading = isDownloading;
    }

    /** The same row with other flags. */
    public final TrackItem withFlags(boolean isSelected, boolean isDownloading) {
        return new TrackItem(this.track, isSelected, isDownloading);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackItem)) {
            return false;
        }
        TrackItem other = (TrackItem) obj;
        return EffectUtils.areEqual(this.track, other.track) && this.isSelected == other.isSelected && this.isDownloading == other.isDownloading;
    }

    @Override
    public final int hashCode() {
        return (((this.track.hashCode() * 31) + (this.isSelected ? 1 : 0)) * 31) + (this.isDownloading ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "TrackItem(track=" + this.track + ", isSelected=" + this.isSelected + ", isDownloading=" + this.isDownloading + ")";
    }
}
