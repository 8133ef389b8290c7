/*
 * Parcelable BrowserAction that carries one non-null text message, with equality, hashing and
 * string form all based on that text alone.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableCreatorImpl;
import app.editor4.EffectUtils;

public final class ErrorState extends BrowserAction {
    public static final Parcelable.Creator<ErrorState> CREATOR = new ParcelableCreatorImpl(27);
    public final String text;

    /**
     * Delegates to the text constructor, so it passes through the same null check and field
     * assignment.
     */
    public ErrorState() {
        this("");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ErrorState)) {
            return false;
        } else {
            ErrorState other = (ErrorState) o;
            if (!EffectUtils.areEqual(text, other.text)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public int hashCode() {
        // text cannot be null after construction, so no null guard is needed, and equal texts give
        // equal hashes, matching equals.
        int result = text.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Error(text=");

        builder.append(text);
        builder.append(")");
        return builder.toString();
    }

    public ErrorState(String text) {
        super();
        EffectUtils.checkParameterNotNull(text, "text");
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // Only text is written, so whatever reads this parcel back must read exactly one string.
        out.writeString(text);
    }
}
