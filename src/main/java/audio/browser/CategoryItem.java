/*
 * Wraps a TrackCategory as a row of the list. Its equality, hash and text depend only on the
 * category, so two rows over equal categories count as the same row.
 */
package audio.browser;

import app.audio2.TrackCategory;
import app.editor4.EffectUtils;

/** A category row of the V1 audio browser's list. */
public final class CategoryItem extends browsing.CategoryItem {
    public CategoryItem(TrackCategory category) {
        super(category);
        // The null check comes after super(category) because Java allows no statement before the
        // super call, so a null category reaches the parent constructor first.
        EffectUtils.checkParameterNotNull(category, "category");
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof CategoryItem && EffectUtils.areEqual(this.category, ((CategoryItem) obj).category));
    }

    @Override
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override
    public final String toString() {
        return "CategoryItem(category=" + this.category + ")";
    }
}
