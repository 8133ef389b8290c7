/*
 * Parcelable argument bundle pairing an editor session with two boolean flags. Equality, hashing
 * and parceling cover all three fields, in declaration order.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import session.EditorSession;
import session.ParcelableFactory;

public final class EditorArgs2 implements Parcelable {

	/**
	 * Parcel creation is delegated to the shared factory; it must read fields in the order
	 * writeToParcel writes them.
	 */
	public static final Parcelable.Creator<EditorArgs2> CREATOR = new ParcelableFactory(11);

	public final EditorSession session;

	public final boolean saveDrafts;

	public final boolean enableRecordingWithoutMask;

	public EditorArgs2(
		EditorSession session,
		boolean saveDrafts,
		boolean enableRecordingWithoutMask
	) {
		this.session = session;
		this.saveDrafts = saveDrafts;
		this.enableRecordingWithoutMask = enableRecordingWithoutMask;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof EditorArgs2)) {
			return false;
		} else {
			EditorArgs2 args = (EditorArgs2) other;
			if (!Objects.equals(this.session, args.session)) {
				return false;
			} else if (this.saveDrafts != args.saveDrafts) {
				return false;
			} else {
				return this.enableRecordingWithoutMask == args.enableRecordingWithoutMask;
			}
		}
	}

	@Override
	public int hashCode() {
		// Calls hashCode on session directly, so session must be non-null here even though equals
		// accepts two nulls. For example, with session hash h, saveDrafts true and the other flag
		// false, the result is (h*31+1)*31.
		int result = this.session.hashCode();
		result = result * 31 + (this.saveDrafts ? 1 : 0);
		return result * 31 + (this.enableRecordingWithoutMask ? 1 : 0);
	}

	@Override
	public String toString() {
		return "EditorArgsV2(session=" + this.session + ", saveDrafts=" + this.saveDrafts + ", enableRecordingWithoutMask=" + this.enableRecordingWithoutMask + ")";
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Order matters for reading back: the session's own data first, then the two flags, each
		// as an int 1 or 0.
		this.session.writeToParcel(out, flags);
		out.writeInt(this.saveDrafts ? 1 : 0);
		out.writeInt(this.enableRecordingWithoutMask ? 1 : 0);
	}
}
