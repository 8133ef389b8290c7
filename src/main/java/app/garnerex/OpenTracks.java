/*
 * A BrowserAction asking to open the tracks of one AudioContentCategory; equality, hashing and
 * toString come from the category alone. It parcels by delegating to the category's writeToParcel,
 * so ParcelableCreator(5) has to read a category back in that layout.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import lang.NullChecks;
import app.audio2.AudioContentCategory;

public final class OpenTracks extends BrowserAction {

    public final AudioContentCategory category;

    public OpenTracks(AudioContentCategory category) {
        // Required because hashCode and writeToParcel call methods on the category.
        NullChecks.checkArgumentNotNull(category, "category");
        this.category = category;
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
        if (!(obj instanceof OpenTracks)) {
            return false;
        }
        OpenTracks other = (OpenTracks) obj;
        if (!NullChecks.areEqual(this.category, other.category)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.category.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenTracks(category=" + this.category + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        NullChecks.checkArgumentNotNull(parcel, "out");
        // Nothing is written before the category's own fields.
        this.category.writeToParcel(parcel, i);
    }

    public static final Parcelable.Creator<OpenTracks> CREATOR = new ParcelableCreator(5);
}
