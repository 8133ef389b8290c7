package com.fenriro.sdk.ve.media;

import android.util.Size;

import java.util.Objects;

/**
 * What GalleryMediaValidator reads of a file's first track: its MIME type and frame size. Files
 * with equal infos share one decoder lookup (the validator's cache key).
 */
public final class MediaInfo {
    public final String mimeType;
    public final Size size;

    public MediaInfo(String mimeType, Size size) {
        this.mimeType = mimeType;
        this.size = size;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaInfo)) {
            return false;
        }
        MediaInfo that = (MediaInfo) other;
        return mimeType.equals(that.mimeType) && Objects.equals(size, that.size);
    }

    @Override
    public int hashCode() {
        return mimeType.hashCode() * 31 + Objects.hashCode(size);
    }

    @Override
    public String toString() {
        return "MediaInfo(mimeType=" + mimeType + ", size=" + size + ")";
    }
}
