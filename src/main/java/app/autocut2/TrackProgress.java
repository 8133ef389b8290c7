/*
 * Immutable PlaybackController value pairing a track id with an integer progress. equals compares
 * both fields, and hashCode combines them as 31·hash(trackId) + progress, so an id hashing to 2
 * with progress 50 gives 112, with int overflow wrapping. The id goes through
 * checkParameterNotNull before it is stored, and hashCode dereferences it directly.
 */
package app.autocut2;

import app.editor4.EffectUtils;

public final class TrackProgress extends PlaybackController {

    public final String trackId;

    public final int progress;

    public TrackProgress(String trackId, int progress) {
        EffectUtils.checkParameterNotNull(trackId, "trackId");
        this.trackId = trackId;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackProgress)) {
            return false;
        }
        TrackProgress trackProgress = (TrackProgress) other;
        return EffectUtils.areEqual(this.trackId, trackProgress.trackId) && this.progress == trackProgress.progress;
    }

    @Override
    public final int hashCode() {
        return this.trackId.hashCode() * 31 + this.progress;
    }

    @Override
    public final String toString() {
        return "Progress(trackId=" + this.trackId + ", progress=" + this.progress + ")";
    }
}
