/*
 * Placeholder media source with no content. Its URI is Uri.EMPTY, it has no display name or
 * validation status, and its album name is empty. equals, hashCode and toString follow these four
 * fields like the other media sources.
 */
package app.media.source;

import android.net.Uri;

import app.draft.ImportStatus;

import kotlin.jvm.internal.Intrinsics;

public final class EmptySource extends MediaSource {

    public final ImportStatus validationResultType;

    public final String albumName;

    public final String displayName;

    public final Uri sourceUri;

    /**
     * The no-argument constructor fixes every final field, so any two EmptySource instances are
     * equal and share one hash code.
     */
    public EmptySource() {
        Uri EMPTY = Uri.EMPTY;
        Intrinsics.checkNotNullExpressionValue(EMPTY, "EMPTY");
        this.sourceUri = EMPTY;
        this.displayName = null;
        this.albumName = "";
        this.validationResultType = null;
    }


    @Override
    public final Uri getSourceUri() {
        return sourceUri;
    }

    @Override
    public final ImportStatus getValidationResultType() {
        return validationResultType;
    }

    /**
     * Compares URI and both names by value and the status by reference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptySource)) return false;
        EmptySource that = (EmptySource) other;
        Uri otherUri = that.sourceUri;
        if (!Intrinsics.areEqual(this.sourceUri, otherUri)) return false;
        if (!Intrinsics.areEqual(this.displayName, that.displayName)) return false;
        if (!Intrinsics.areEqual(this.albumName, that.albumName)) return false;
        return this.validationResultType == that.validationResultType;
    }

    @Override
    public final int hashCode() {
        // albumName is never null here, so it is hashed without a null check, unlike the display
        // name and the status.
        int result = sourceUri.hashCode();
        result = result * 31 + (displayName == null ? 0 : displayName.hashCode());
        result = result * 31 + albumName.hashCode();
        result = result * 31 + (validationResultType != null ? validationResultType.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "Empty(sourceUri=" + sourceUri + ", displayName=" + displayName +
                ", albumName=" + albumName + ", validationResultType=" + validationResultType +
                ")";
    }
}
