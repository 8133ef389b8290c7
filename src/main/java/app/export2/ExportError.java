/*
 * Export outcome for a failure, identified only by an int error type. The type is validated on
 * construction and, when parcelled, written as its name string.
 */
package app.export2;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import hashing.IntHashes;
import app.editor4.EffectUtils;

public final class ExportError extends ExportOutcome implements Parcelable {
    public static final Creator<ExportError> CREATOR = new ParcelableCreator(19);
    public final int errorType;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // Only the type's name goes into the parcel, so the reading side has to map that string
        // back to the int type.
        parcel.writeString(EnumNameHelper.toExportErrorNameChecked(this.errorType));
    }

    public ExportError(int errorType) {
        super();
        ArgChecks.checkArgument(errorType, "type");
        this.errorType = errorType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExportError)) {
            return false;
        }
        // Two errors are equal exactly when their type codes match, and hashCode hashes the same
        // int.
        return this.errorType == ((ExportError) obj).errorType;
    }

    @Override
    public int hashCode() {
        return IntHashes.hash(this.errorType);
    }

    @Override
    public String toString() {
        return "Error(type=" + EnumNameHelper.toExportErrorName(this.errorType) + ")";
    }
}
