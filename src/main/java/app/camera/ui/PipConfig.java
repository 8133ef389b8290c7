/*
 * Immutable value pairing a video Uri with a flag, with equality, hash and text built from both
 * fields. writeToParcel writes the Uri first and then the flag as an int, and CREATOR is the
 * reading side of the Parcelable contract.
 */
package app.camera.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.editor4.EffectUtils;

public final class PipConfig implements Parcelable {

	public static final Creator<PipConfig> CREATOR = new ParcelableCreator(9);

	public final Uri video;
	public final boolean openPipSettings;

	public PipConfig(boolean openPipSettings, Uri video) {
		super();
		// The video is checked before it is stored, and hashCode and writeToParcel later use it
		// without checking again.
		EffectUtils.checkParameterNotNull(video, "video");
		this.video = video;
		this.openPipSettings = openPipSettings;
	}

	public final int describeContents() {
		return 0;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (!(obj instanceof PipConfig)) {
			return false;
		} else {
			PipConfig other = (PipConfig) obj;
			if (!EffectUtils.areEqual(this.video, other.video)) {
				return false;
			} else {
				return this.openPipSettings == other.openPipSettings;
			}
		}
	}

	public final int hashCode() {
		boolean openSettings;
		byte openSettingsHash;
		openSettingsHash = 1;
		short multiplier = 31;
		// The result is video.hashCode() * 31 plus 1 if the flag is set, or 0 if not; for example,
		// a Uri hash of 10 with the flag set gives 311.
		int result = this.video.hashCode();
		result *= multiplier;
		openSettings = this.openPipSettings;
		if (!openSettings) {
			openSettingsHash = 0;
		}

		return result + openSettingsHash;
	}

	public final String toString() {
		StringBuilder builder = new StringBuilder("PipConfig(video=");

		builder.append(this.video);
		builder.append(", openPipSettings=");
		builder.append(this.openPipSettings);
		builder.append(")");
		return builder.toString();
	}

	public final void writeToParcel(Parcel parcel, int flags) {
		EffectUtils.checkParameterNotNull(parcel, "out");
		parcel.writeParcelable(video, flags);
		// The flag goes out as 1 or 0 after the Uri, so a reader must take the two values in this
		// same order.
		parcel.writeInt(openPipSettings ? 1 : 0);
	}
}
