/*
 * Request to decode every thumb of every video, with an option to collect first frames before
 * that. Equality and hash depend only on that flag, with a hash of 1 for true and 0 for false.
 */
package com.fenriro.sdk.ve.thumbs;

public final class CollectAll extends ThumbRequest {
    public final boolean shouldCollectFirstFrames;

    public CollectAll(boolean shouldCollectFirstFrames) {
        this.shouldCollectFirstFrames = shouldCollectFirstFrames;
    }

    public String toString() {
        return "CollectAll(shouldCollectFirstFrames=" + this.shouldCollectFirstFrames + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CollectAll)) {
            return false;
        } else {
            CollectAll other = (CollectAll)obj;
            return this.shouldCollectFirstFrames == other.shouldCollectFirstFrames;
        }
    }

    public int hashCode() {
        return this.shouldCollectFirstFrames ? 1 : 0;
    }
}
