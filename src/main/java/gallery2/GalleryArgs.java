/*
 * Immutable, parcelable bundle of a gallery page's launch options: the camera launch mode, whether
 * several items may be picked, and which media type the page lists. writeToParcel stores the mode
 * name, the flag as 0 or 1, and the media type name, in that order, so CREATOR must read them back
 * in the same order. Equality and hashing cover all three fields.
 */
package gallery2;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.media.CameraLaunchMode;
import app.editor4.EffectUtils;

public final class GalleryArgs implements Parcelable {

    public final CameraLaunchMode mode;
    public final boolean supportsMultiChoice;
    public final MediaType galleryMediaType;

    public static final Creator CREATOR = new ParcelableCreator(24);

    public GalleryArgs(CameraLaunchMode mode, boolean supportsMultiChoice,
            MediaType galleryMediaType) {

        EffectUtils.checkParameterNotNull(mode, "mode");
        EffectUtils.checkParameterNotNull(galleryMediaType, "galleryMediaType");
        this.mode = mode;
        this.supportsMultiChoice = supportsMultiChoice;
        this.galleryMediaType = galleryMediaType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GalleryArgs)) {
            return false;
        }
        GalleryArgs other = (GalleryArgs) o;
        if (this.mode != other.mode) {
            return false;
        }
        if (this.supportsMultiChoice != other.supportsMultiChoice) {
            return false;
        }
        return this.galleryMediaType == other.galleryMediaType;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash, mode*31*31 + flag*31 + mediaType. For example,
        // setting the flag to true adds 31 to the result.
        return this.galleryMediaType.hashCode() + (((this.mode.hashCode() * 31)
                + (this.supportsMultiChoice ? 1 : 0)) * 31);
    }

    @Override
    public String toString() {
        return "GalleryArgs(mode=" + this.mode + ", supportsMultiChoice=" + this.supportsMultiChoice
                + ", galleryMediaType=" + this.galleryMediaType + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // Enum names rather than ordinals are written, so restoring the args depends on the
        // constants keeping their names.
        out.writeString(mode.name());
        out.writeInt(supportsMultiChoice ? 1 : 0);
        out.writeString(galleryMediaType.name());
    }

    /** Names this page in the preview's fragment-result keys ("PREVIEW_REQUEST_" + key). */
    public String getRequestKey() {
        return galleryMediaType.name();
    }
}
