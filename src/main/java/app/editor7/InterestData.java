/*
 * Parcelable value object wrapping a single interest string. Equality, hashing and parceling use
 * only that string.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import session.ParcelableFactory;

public final class InterestData implements Parcelable {

	/**
	 * Parcel creation is delegated to the shared factory, which must read the one string that
	 * writeToParcel writes.
	 */
	public static final Parcelable.Creator<InterestData> CREATOR = new ParcelableFactory(16);

	public final String interest;

	public InterestData(String interest) {
		super();
		this.interest = interest;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof InterestData)) {
			return false;
		} else {
			InterestData data = (InterestData) other;
			if (!Objects.equals(this.interest, data.interest)) {
				return false;
			} else {
				return true;
			}
		}
	}

	@Override
	public int hashCode() {
		// interest must be non-null here, although equals accepts two nulls.
		return this.interest.hashCode();
	}

	@Override
	public String toString() {
		return "InterestData(interest=" + this.interest + ")";
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(this.interest);
	}
}
