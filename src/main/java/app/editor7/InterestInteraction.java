/*
 * Interest interaction effect wrapping an InterestData. It registers with the base EditorEffect as
 * type INTEREST with a null second argument. Equality, hashing and toString depend only on
 * interestData.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;
import session.ParcelableFactory;

public final class InterestInteraction extends EditorEffect {

    public final InterestData interestData;

    public InterestInteraction(InterestData interestData) {
        super(InteractionType.INTEREST, null);
        pe.p0_2.x(interestData, "interestData");
        this.interestData = interestData;
    }

    public static final Parcelable.Creator<InterestInteraction> CREATOR = new ParcelableFactory(12);

    @Override public String toString() {
        return "Interest(" +
                "interestData=" + interestData +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof InterestInteraction)) return false;
        InterestInteraction that = (InterestInteraction) other;
        if (!pe.p0_2.e(this.interestData, that.interestData)) return false;
        return true;
    }

    @Override public int hashCode() {
        return interestData.hashCode();
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * The parcel holds only interestData's own written form, with no type marker or null flag, so
     * the creator must read back exactly that layout.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        pe.p0_2.x(out, "out");
        interestData.writeToParcel(out, flags);
    }
}
