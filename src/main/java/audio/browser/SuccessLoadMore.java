/*
 * Track-load status for a further batch of tracks, holding a track list that equality and hashing
 * follow.
 */
package audio.browser;

import java.util.List;

import text.ArgChecks;
import app.editor4.EffectUtils;

public final class SuccessLoadMore extends TrackLoadStatus {
    public final List trackList;

    /**
     * Null-checks the list and then stores the caller's reference as it is, so changes made to it
     * afterwards show up in equals and hashCode.
     */
    public SuccessLoadMore(List trackList) {
        super();
        EffectUtils.checkParameterNotNull(trackList, "trackList");
        this.trackList = trackList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Never equal to a Success with the same list, since the instanceof test needs this exact
        // class.
        if (!(obj instanceof SuccessLoadMore)) {
            return false;
        }
        return EffectUtils.areEqual(this.trackList, ((SuccessLoadMore) obj).trackList);
    }

    @Override
    public final int hashCode() {
        return this.trackList.hashCode();
    }

    @Override
    public final String toString() {
        return ArgChecks.appendObjectAndBuild(new StringBuilder("SuccessLoadMore(trackList="), this.trackList, ")");
    }
}
