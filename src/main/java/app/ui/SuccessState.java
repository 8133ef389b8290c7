/*
 * Holds a successful load as a LoadState that carries the loaded VideoRangeList, with equality and
 * hashing based on that list.
 */
package app.ui;

import app.camera2.VideoRangeList;

import app.editor4.EffectUtils;

public final class SuccessState extends LoadState {
    public final VideoRangeList videoRangeList;

    public SuccessState(VideoRangeList videoRangeList) {
        this.videoRangeList = videoRangeList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        return EffectUtils.areEqual(this.videoRangeList, ((SuccessState) obj).videoRangeList);
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences videoRangeList directly, so a SuccessState must hold a non-null
        // list to be hashed.
        return this.videoRangeList.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(videoRangeList=" + this.videoRangeList + ")";
    }
}
