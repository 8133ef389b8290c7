/*
 * A style list entry holding an id and a text-style preview value; equality and hashing use both
 * fields.
 */
package app.effects.ui;

public final class StyleItem extends BaseStyle {
    public final long styleId;
    public final int textStylePreview;

    public StyleItem(long styleId, int textStylePreview) {
        super(styleId);
        // styleId repeats the id given to the base class, and getId returns this copy.
        this.styleId = styleId;
        this.textStylePreview = textStylePreview;
    }

    @Override
    public final long getId() {
        return this.styleId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyleItem)) {
            return false;
        }
        StyleItem styleItem = (StyleItem) obj;
        if (this.styleId != styleItem.styleId) {
            return false;
        }
        if (this.textStylePreview != styleItem.textStylePreview) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long id = this.styleId;
        // The XOR folds the upper 32 bits of the long into the int. For example, id 5 and preview
        // 7 give 5*31+7 = 162.
        return this.textStylePreview + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "Style(id=" + this.styleId + ", textStylePreview=" + this.textStylePreview + ")";
    }
}
