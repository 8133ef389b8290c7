/*
 * Carries one validated integer result as a parcelable browser action. Equality, hashing and the
 * text form all depend only on that result, so two instances holding the same value are
 * interchangeable. The parcel form stores the value's name string rather than the integer.
 */
package app.garnerex;

import android.os.Parcel;
import android.os.Parcelable;

import checks.ArgChecks;
import format.StringFormat;
import hashing.IntHashes;
import parcel.IndexedParcelCreator;
import app.editor4.EffectUtils;

public final class BrokenOrUnsupported extends BrowserAction {

    public static final Parcelable.Creator<BrokenOrUnsupported> CREATOR = new IndexedParcelCreator(25);
    public final int result;

    public BrokenOrUnsupported(int result) {
        super();
        // The value is checked before it is stored, so every instance holds a result that passed
        // checkEnumParameter.
        ArgChecks.checkEnumParameter(result, "result");
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrokenOrUnsupported)) {
            return false;
        }
        if (this.result != ((BrokenOrUnsupported) obj).result) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return IntHashes.hashOf(this.result);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BrokenOrUnsupported(result=");
        sb.append(StringFormat.toDisplayString(this.result));
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // The parcel holds a name string from StringFormat.toName, not an int.
        parcel.writeString(StringFormat.toName(this.result));
    }
}
