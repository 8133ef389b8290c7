/*
 * Value key pairing a media Uri with a frame index for hash maps. Two keys match only when both
 * the Uri and the index match, and the hash combines the same two fields.
 */
package com.fenriro.sdk.ve.media;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class CacheKey {
    public final Uri uri;
    public final int frameIndex;

    public CacheKey(Uri uri, int frameIndex) {
        this.uri = uri;
        this.frameIndex = frameIndex;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof CacheKey)) {
            return false;
        } else {
            CacheKey other = (CacheKey)obj;
            Uri otherUri = other.uri;
            if (!EffectUtils.areEqual(this.uri, otherUri)) {
                return false;
            } else {
                return this.frameIndex == other.frameIndex;
            }
        }
    }

    public int hashCode() {
        // For a Uri hash of h and frame index 3 this gives 31 * h + 3.
        return this.uri.hashCode() * 31 + this.frameIndex;
    }

    public String toString() {
        return "CacheKey(uri=" + this.uri + ", frameIndex=" + this.frameIndex + ")";
    }
}
