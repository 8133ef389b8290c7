/*
 * Holds one gallery album as an immutable value: its source URI, title, item count, a parent flag
 * and an optional import status. Instances are compared field by field. withValidationResult
 * builds a copy that differs only in the status, so a new status never changes an Album that is
 * already shared.
 */
package app.gallery;

import strings.StringFormat;

import android.net.Uri;

import app.draft.ImportStatus;

import app.editor4.EffectUtils;

public final class Album {
    public final boolean isParent;
    public final int itemsCount;
    public final Uri sourceUri;
    public final String title;
    public final ImportStatus validationResult;

    /**
     * sourceUri and title are checked non-null. validationResult may be null, and itemsCount is
     * stored with no range check.
     */
    public Album(Uri sourceUri, String title, int itemsCount, boolean isParent, ImportStatus validationResult) {
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(title, "title");
        this.sourceUri = sourceUri;
        this.title = title;
        this.itemsCount = itemsCount;
        this.isParent = isParent;
        this.validationResult = validationResult;
    }

    /**
     * Copies the other four fields of album and pairs them with the given status, which may be
     * null; the non-null checks repeat the constructor's.
     */
    public static Album withValidationResult(Album album, ImportStatus validationResult) {
        int itemsCount = album.itemsCount;
        boolean isParent = album.isParent;
        Uri sourceUri = album.sourceUri;
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        String title = album.title;
        EffectUtils.checkParameterNotNull(title, "title");
        return new Album(sourceUri, title, itemsCount, isParent, validationResult);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Album)) {
            return false;
        }
        Album album = (Album) obj;
        if (!EffectUtils.areEqual(this.sourceUri, album.sourceUri)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.title, album.title)) {
            return false;
        }
        if (this.itemsCount != album.itemsCount) {
            return false;
        }
        if (this.isParent != album.isParent) {
            return false;
        }
        // Statuses are compared with ==, so two null statuses count as equal.
        return this.validationResult == album.validationResult;
    }

    @Override
    public final int hashCode() {
        // Multiplies sourceUri's hash by 31 and folds in the title through
        // StringFormat.combineHash. It then adds itemsCount, multiplies by 31, adds 1 or 0 for
        // isParent and multiplies by 31 again. Last it adds the status hash, or 0 for a null
        // status, so equal albums hash alike.
        return (this.validationResult == null ? 0 : this.validationResult.hashCode()) + ((((StringFormat.combineHash(this.title, this.sourceUri.hashCode() * 31, 31) + this.itemsCount) * 31) + (this.isParent ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "Album(sourceUri=" + this.sourceUri + ", title=" + this.title + ", itemsCount=" + this.itemsCount + ", isParent=" + this.isParent + ", validationResult=" + this.validationResult + ")";
    }
}
