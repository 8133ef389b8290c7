/*
 * An immutable pair of a cover image Uri and a flag that marks a gallery pick, with value equality
 * so two entries compare by content. Uri.EMPTY with false serves elsewhere as the "no cover"
 * value.
 */
package cover;

import android.net.Uri;

import app.editor4.EffectUtils;

public final class CoverData {

    public final Uri uri;
    public final boolean isFromGallery;

    public CoverData(boolean isFromGallery, Uri uri) {
        this.uri = uri;
        this.isFromGallery = isFromGallery;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverData)) {
            return false;
        }
        CoverData data = (CoverData) obj;
        return EffectUtils.areEqual(uri, data.uri)
                && isFromGallery == data.isFromGallery;
    }

    @Override
    public final int hashCode() {
        // This agrees with equals. For example, a uri hash of 10 with isFromGallery true gives
        // 311. It dereferences uri directly, so uri must not be null here.
        return (uri.hashCode() * 31) + (isFromGallery ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "CoverData(uri=" + uri + ", isFromGallery=" + isFromGallery + ")";
    }
}
