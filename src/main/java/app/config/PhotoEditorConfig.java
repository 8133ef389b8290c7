/*
 * Immutable set of photo editor launch options: whether results go to the gallery, whether the
 * share screen and its buttons appear, and where exports are written. Instances travel between
 * activities as a Parcelable intent extra, written field by field in writeToParcel and rebuilt
 * through CREATOR. equals, hashCode and toString cover all four fields, so two configs with the
 * same flags and directory compare equal.
 */
package app.config;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class PhotoEditorConfig implements Parcelable {

	public static final Parcelable.Creator<PhotoEditorConfig> CREATOR = new ParcelableCreator(28);

	public final boolean saveToGallery;

	public final boolean enableShareScreen;

	public final boolean enableShareButtons;

	public final Uri exportDir;

	public PhotoEditorConfig(boolean saveToGallery, boolean enableShareScreen, boolean enableShareButtons, Uri exportDir) {
		this.saveToGallery = saveToGallery;
		this.enableShareScreen = enableShareScreen;
		this.enableShareButtons = enableShareButtons;
		this.exportDir = exportDir;
	}

	/**
	 * The defaults a launch without EXTRA_PHOTO_EDITOR_CONFIG gets: saved to the gallery, with the
	 * sharing screen and its buttons, and no export directory of its own (the editor then exports
	 * into the app's files directory).
	 */
	public PhotoEditorConfig() {
		this(true, true, true, Uri.EMPTY);
	}

	public final int describeContents() {
		return 0;
	}

	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PhotoEditorConfig)) {
			return false;
		}
		PhotoEditorConfig it = (PhotoEditorConfig) other;
		// Flags are compared one by one before the Uri, whose comparison is left to p0_2.e.
		if (this.saveToGallery != it.saveToGallery) {
			return false;
		}
		if (this.enableShareScreen != it.enableShareScreen) {
			return false;
		}
		if (this.enableShareButtons != it.enableShareButtons) {
			return false;
		}
		return p0_2.e(this.exportDir, it.exportDir);
	}

	public final int hashCode() {
		// Folds the flags as base-31 digits and adds the Uri hash; for true, false, true this
		// gives ((1*31+0)*31+1)*31 = 29822 plus exportDir.hashCode().
		return this.exportDir.hashCode() + ((((((this.saveToGallery ? 1 : 0) * 31) + (this.enableShareScreen ? 1 : 0)) * 31) + (this.enableShareButtons ? 1 : 0)) * 31);
	}

	public final String toString() {
		return "PhotoEditorConfig(saveToGallery=" + this.saveToGallery + ", enableShareScreen=" + this.enableShareScreen + ", enableShareButtons=" + this.enableShareButtons + ", exportDir=" + this.exportDir + ')';
	}

	public final void writeToParcel(Parcel out, int flags) {
		p0_2.x(out, "out");
		// Booleans go out as ints 1 or 0, in the order saveToGallery, enableShareScreen,
		// enableShareButtons, then exportDir; a Parcel must be read back in this same order.
		out.writeInt(this.saveToGallery ? 1 : 0);
		out.writeInt(this.enableShareScreen ? 1 : 0);
		out.writeInt(this.enableShareButtons ? 1 : 0);
		out.writeParcelable(this.exportDir, flags);
	}
}
