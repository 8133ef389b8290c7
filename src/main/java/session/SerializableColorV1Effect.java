/*
 * Holds one title string as a Parcelable value, bases equality, hashing and text output on it, and
 * round-trips it through a Parcel using ParcelableFactory with kind 1.
 */
package session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import text.StringFormat;
import app.editor4.EffectUtils;

public final class SerializableColorV1Effect implements Parcelable {

    public final String title;

    public SerializableColorV1Effect(
            @NonNull String title
    ) {
        EffectUtils.checkParameterNotNull(title, "title");
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SerializableColorV1Effect)) return false;

        SerializableColorV1Effect other = (SerializableColorV1Effect) obj;

        // Two effects are equal exactly when their titles match under EffectUtils.areEqual.
        if (!EffectUtils.areEqual(this.title, other.title)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return StringFormat.buildString(new StringBuilder("SerializableColorV1Effect(title="), this.title, ")");
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // Only the title is written, and it is the single string that kind 1 reads back.
        out.writeString(this.title);
    }

    /**
     * Kind 1 selects the branch that reads one string into this type, and newArray then makes
     * SerializableColorV1Effect arrays.
     */
    public static final Parcelable.Creator<SerializableColorV1Effect> CREATOR = new ParcelableFactory(1);
}
