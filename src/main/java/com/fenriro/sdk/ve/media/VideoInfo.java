/*
 * Value holder for a mime type string and a Size, equal when both match.
 */
package com.fenriro.sdk.ve.media;

import android.util.Size;
import app.editor4.EffectUtils;

public final class VideoInfo {
    public final String mimeType;
    public final Size size;

    /**
     * Stores both as given with no null checks; hashCode calls hashCode on each, so a null field
     * throws there.
     */
    public VideoInfo(String str, Size size2) {
        this.mimeType = str;
        this.size = size2;
    }

    @Override
    public int hashCode() {
        // 31 × mimeType hash + size hash.
        return (this.mimeType.hashCode() * 31) + this.size.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoInfo)) {
            return false;
        }
        VideoInfo videoInfo = (VideoInfo) obj;
        if (!EffectUtils.areEqual((Object) this.mimeType, (Object) videoInfo.mimeType) || !EffectUtils.areEqual(this.size, videoInfo.size)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        String str = this.mimeType;
        Size size2 = this.size;
        return "VideoInfo(mimeType=" + str + ", size=" + size2 + ")";
    }
}
