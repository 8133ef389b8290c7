/*
 * Parcelable browser action that opens one audio content category. Equality, hash code and the
 * text form all come from the wrapped category, and its parcel form is the category's own. CREATOR
 * is ParcelableCreator kind 2.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import app.audio2.AudioContentCategory;
import app.editor4.EffectUtils;

public final class OpenCategoryParcel extends BrowserAction {
    public static final Parcelable.Creator<OpenCategoryParcel> CREATOR = new ParcelableCreator(2);
    public final AudioContentCategory category;

    public OpenCategoryParcel(AudioContentCategory audioContentCategory) {
        super();
        // The category must be non-null; the check throws before the field is set.
        EffectUtils.checkParameterNotNull(audioContentCategory, "category");
        this.category = audioContentCategory;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCategoryParcel)) {
            return false;
        }
        return EffectUtils.areEqual(this.category, ((OpenCategoryParcel) obj).category);
    }

    @Override
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenCategory(category=" + this.category + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // Only the category's data is written, by the category itself, with the caller's flags
        // passed through. Nothing of this class is written ahead of it.
        this.category.writeToParcel(parcel, i);
    }
}
