/*
 * Value state pairing a track category with its load status, with equality, hashing and text built
 * from both fields. The constructor takes a Success but stores it as the wider TrackLoadStatus.
 */
package app.garnerex;

import app.audio2.TrackCategory;
import audio.browser.Success;
import audio.browser.TrackLoadStatus;
import states.BaseState;
import app.editor4.EffectUtils;

public final class LoadMoreTracks extends BaseState {

    public final TrackCategory category;
    public final TrackLoadStatus status;

    public LoadMoreTracks(final TrackCategory category, final Success status) {
        this.category = category;
        this.status = status;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LoadMoreTracks)) {
            return false;
        } else {
            LoadMoreTracks other = (LoadMoreTracks)o;
            if (!EffectUtils.areEqual(this.category, other.category)) {
                return false;
            } else {
                return EffectUtils.areEqual(this.status, other.status);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null category hashes as 0, but status is dereferenced, so it must be non-null. For a
        // category hash of 5 and a status hash of 2, the result is 157.
        int categoryHash = this.category != null ? this.category.hashCode() : 0;
        return categoryHash * 31 + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "LoadMoreTracks(category=" + this.category + ", status=" + this.status + ")";
    }
}
