/*
 * Pairs a list of stickers with a pagination result that may be null. equals, hashCode and
 * toString all accept a null pagination, while stickers is used directly.
 */
package app.editor7;

import java.util.ArrayList;
import java.util.List;

import app.editor4.EffectUtils;

public final class StickerBundle {
    public final StickerPaginationResult pagination;
    public final List stickers;

    public StickerBundle(ArrayList arrayList, StickerPaginationResult stickerPaginationResult) {
        // The given list is stored as-is, so changes made to it afterwards show up in this bundle
        // and in its hash.
        this.stickers = arrayList;
        this.pagination = stickerPaginationResult;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerBundle)) {
            return false;
        }
        StickerBundle stickerBundle = (StickerBundle) obj;
        return EffectUtils.areEqual(this.stickers, stickerBundle.stickers) && EffectUtils.areEqual(this.pagination, stickerBundle.pagination);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.stickers.hashCode() * 31;
        StickerPaginationResult stickerPaginationResult = this.pagination;
        // A null pagination contributes 0. For example, a null pagination gives a hash equal to
        // stickers.hashCode() * 31.
        return hashCode + (stickerPaginationResult == null ? 0 : stickerPaginationResult.hashCode());
    }

    @Override
    public final String toString() {
        return "StickerBundle(stickers=" + this.stickers + ", pagination=" + this.pagination + ")";
    }
}
