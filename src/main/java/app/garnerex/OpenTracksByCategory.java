/*
 * A BrowserAction naming two AudioContentCategory values, category and zalvazaTag. Both are
 * required and both are used in equality, hashing, toString and parceling. The parcel holds the
 * category's layout followed by zalvazaTag's, an order ParcelableCreator(6) has to follow when
 * reading.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import lang.NullChecks;
import app.audio2.AudioContentCategory;

public final class OpenTracksByCategory extends BrowserAction {
    public final AudioContentCategory zalvazaTag;
    public final AudioContentCategory category;
    public static final Parcelable.Creator<OpenTracksByCategory> CREATOR = new ParcelableCreator(6);

    /**
     * The parameters take category first, then zalvazaTag, the reverse of the field order.
     */
    public OpenTracksByCategory(AudioContentCategory category, AudioContentCategory zalvazaTag) {
        NullChecks.checkArgumentNotNull(category, "category");
        NullChecks.checkArgumentNotNull(zalvazaTag, "zalvazaTag");
        this.category = category;
        this.zalvazaTag = zalvazaTag;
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
        if (!(obj instanceof OpenTracksByCategory)) {
            return false;
        }
        OpenTracksByCategory other = (OpenTracksByCategory) obj;
        AudioContentCategory otherCategory = other.category;
        AudioContentCategory ownCategory = this.category;
        if (!NullChecks.areEqual(ownCategory, otherCategory)) {
            return false;
        }
        if (!NullChecks.areEqual(this.zalvazaTag, other.zalvazaTag)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a category hash of 2 and a zalvazaTag hash of 3 give 3 + 2 * 31 = 65.
        return this.zalvazaTag.hashCode() + (this.category.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "OpenTracksByCategory(category=" + this.category + ", zalvazaTag=" + this.zalvazaTag + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkArgumentNotNull(parcel, "out");
        this.category.writeToParcel(parcel, i);
        // Written after the category; swapping the two writes would swap the values on reading.
        this.zalvazaTag.writeToParcel(parcel, i);
    }
}
