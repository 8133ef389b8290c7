/*
 * Immutable value for one picture chosen for import. It holds a URI, optional display and album
 * names, and a validation status. copy builds a new instance that differs only in status. equals,
 * hashCode and toString cover all four fields, so two pictures with the same URI but different
 * statuses are not equal.
 */
package app.media.source;

import android.net.Uri;

import app.draft.ImportStatus;

import kotlin.jvm.internal.Intrinsics;

public final class PictureSource extends MediaSource {

    public final Uri sourceUri;

    public final String displayName;

    public final String albumName;

    public final ImportStatus validationResultType;

    /**
     * Only sourceUri is checked for null; the names and the status may be null.
     */
    public PictureSource(Uri sourceUri, String displayName, String albumName, ImportStatus validationResultType) {
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");

        this.sourceUri = sourceUri;
        this.displayName = displayName;
        this.albumName = albumName;
        this.validationResultType = validationResultType;
    }

    /**
     * Keeps the URI and names of the given picture and replaces only the status, which may be
     * null. Unlike the constructor, it throws when the album name is null.
     */
    public static PictureSource copy(PictureSource pictureSource, ImportStatus validationResultType) {
        Uri sourceUri = pictureSource.sourceUri;
        String displayName = pictureSource.displayName;
        String albumName = pictureSource.albumName;
        Intrinsics.checkNotNullParameter(sourceUri, "sourceUri");
        Intrinsics.checkNotNullParameter(albumName, "albumName");
        return new PictureSource(sourceUri, displayName, albumName, validationResultType);
    }

    @Override
    public final Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public final ImportStatus getValidationResultType() {
        return validationResultType;
    }

    @Override
    public final boolean equals(Object other) {
        // A shortcut for the same instance, followed by field-by-field comparison, with the status
        // compared by reference.
        if (this == other) return true;
        if (!(other instanceof PictureSource)) return false;
        PictureSource that = (PictureSource) other;
        Uri otherUri = that.sourceUri;
        if (!Intrinsics.areEqual(this.sourceUri, otherUri)) return false;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        if (!Intrinsics.areEqual(this.albumName, that.albumName)) return false;
        return this.validationResultType == that.validationResultType;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier combination as EmptySource, so equal pictures hash alike; a null
        // display name, album name or status adds 0.
        int result = sourceUri.hashCode();
        result = result * 31 + (displayName == null ? 0 : displayName.hashCode());
        result = result * 31 + (albumName == null ? 0 : albumName.hashCode());
        result = result * 31 + (validationResultType != null ? validationResultType.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The output lists all four fields, nulls shown as "null", under the label Picture.
        return "Picture(sourceUri=" + sourceUri + ", displayName=" + displayName +
                ", albumName=" + albumName + ", validationResultType=" + validationResultType +
                ")";
    }
}
