/*
 * Defines the common shape of gallery media items and gives them identity. Two items are equal
 * exactly when their source URIs yield the same name-based UUID, whatever their concrete subclass
 * or other fields. Subclasses supply the URI and the media properties.
 */
package app.gallery;

import android.net.Uri;
import android.os.ParcelUuid;

import app.draft.ImportStatus;

import java.nio.charset.Charset;
import java.util.UUID;

import app.editor4.EffectUtils;

public abstract class GalleryResource {
    public abstract String getAlbum();

    public abstract long getDurationMs();

    public abstract int getHeight();

    public abstract Uri getSourceUri();

    public abstract ImportStatus getValidationResult();

    public abstract int getWidth();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GalleryResource)) {
            return false;
        }
        if (!EffectUtils.areEqual(getSourceUuid(), ((GalleryResource) other).getSourceUuid())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return getSourceUuid().hashCode();
    }

    // Name-based UUID derived from the source URI
    public final ParcelUuid getSourceUuid() {
        // The URI's full string form, encoded as UTF-8, is the UUID input. A null URI throws here,
        // which makes equals and hashCode throw too.
        String uuidBytes = getSourceUri().toString();
        EffectUtils.requireNonNullMsg(uuidBytes, "sourceUri.toString()");
        Charset charset = kotlin.text.Charsets.UTF_8;
        byte[] bytes = uuidBytes.getBytes(charset);
        EffectUtils.requireNonNullMsg(bytes, "this as java.lang.String).getBytes(charset)");
        return new ParcelUuid(UUID.nameUUIDFromBytes(bytes));
    }
}
