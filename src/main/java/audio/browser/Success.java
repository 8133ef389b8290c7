/*
 * Track-load status carrying a track list, with equality and hash taken from that list.
 */
package audio.browser;

import java.util.List;

import text.ArgChecks;
import app.editor4.EffectUtils;

public final class Success extends TrackLoadStatus {
    public final List trackList;

    /**
     * Keeps the caller's list without copying it, so later changes to that list also change this
     * status's equality and hash.
     */
    public Success(List trackList) {
        super();
        EffectUtils.checkParameterNotNull(trackList, "trackList");
        this.trackList = trackList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A SuccessLoadMore with the same list is not equal, because the class must match.
        if (!(obj instanceof Success)) {
            return false;
        }
        return EffectUtils.areEqual(this.trackList, ((Success) obj).trackList);
    }

    @Override
    public final int hashCode() {
        return this.trackList.hashCode();
    }

    @Override
    public final String toString() {
        return ArgChecks.appendObjectAndBuild(new StringBuilder("Success(trackList="), this.trackList, ")");
    }
}
