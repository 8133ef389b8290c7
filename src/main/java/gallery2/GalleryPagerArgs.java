/*
 * Holds the gallery pager's launch settings as an immutable Parcelable carried in a fragment's
 * arguments Bundle. writeToParcel flattens the seven fields in a fixed order, CREATOR rebuilds
 * them, and fromBundle reads the object back from the "EXTRA_ARGUMENTS" key. equals and hashCode
 * cover every field, so two instances with the same settings compare equal.
 */
package gallery2;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.media.CameraLaunchMode;
import android.os.Bundle;

public final class GalleryPagerArgs implements Parcelable {

    public final boolean supportsVideo;
    public final boolean supportsImage;
    public final boolean supportsAllMedia;
    public final int maxItems;
    public final int minItems;
    public final CameraLaunchMode mode;
    public final boolean supportsEditorV2;

    /**
     * Rebuilding is left to ParcelableCreator, which has to read the fields in the order that
     * writeToParcel writes them.
     */
    public static final Creator<GalleryPagerArgs> CREATOR = new ParcelableCreator(25);

    /**
     * No checks are made here, so minItems may exceed maxItems, and mode may be null until the
     * object is written or hashed.
     */
    public GalleryPagerArgs(final boolean supportsVideo, final boolean supportsImage, final boolean supportsAllMedia,
                            final int maxItems, final int minItems, final CameraLaunchMode mode, final boolean supportsEditorV2) {
        this.supportsVideo = supportsVideo;
        this.supportsImage = supportsImage;
        this.supportsAllMedia = supportsAllMedia;
        this.maxItems = maxItems;
        this.minItems = minItems;
        this.mode = mode;
        this.supportsEditorV2 = supportsEditorV2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int i) {
        // Each boolean goes out as an int, 1 for true and 0 for false.
        out.writeInt(supportsVideo ? 1 : 0);
        out.writeInt(supportsImage ? 1 : 0);
        out.writeInt(supportsAllMedia ? 1 : 0);
        out.writeInt(maxItems);
        out.writeInt(minItems);
        // Written by enum name, so a null mode throws a NullPointerException here.
        out.writeString(mode.name());
        out.writeInt(supportsEditorV2 ? 1 : 0);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GalleryPagerArgs(");
        sb.append("supportsVideo=");
        sb.append(supportsVideo);
        sb.append(", ");

        sb.append("supportsImage=");
        sb.append(supportsImage);
        sb.append(", ");

        sb.append("supportsAllMedia=");
        sb.append(supportsAllMedia);
        sb.append(", ");

        sb.append("maxItems=");
        sb.append(maxItems);
        sb.append(", ");

        sb.append("minItems=");
        sb.append(minItems);
        sb.append(", ");

        sb.append("mode=");
        sb.append(mode);
        sb.append(", ");

        sb.append("supportsEditorV2=");
        sb.append(supportsEditorV2);
        sb.append(')');

        return sb.toString();
    }

    @Override
    public final boolean equals(final Object o) {
        // All seven fields are compared, and because mode is an enum, an identity check is enough
        // for it.
        if (this == o) return true;
        if (!(o instanceof GalleryPagerArgs)) return false;
        final GalleryPagerArgs other = (GalleryPagerArgs) o;
        if (supportsVideo != other.supportsVideo)
            return false;
        if (supportsImage != other.supportsImage)
            return false;
        if (supportsAllMedia != other.supportsAllMedia)
            return false;
        if (maxItems != other.maxItems)
            return false;
        if (minItems != other.minItems)
            return false;
        if (mode != other.mode)
            return false;
        if (supportsEditorV2 != other.supportsEditorV2)
            return false;
        return true;

    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold. With video and image true, all media false and
        // maxItems 10, h goes 1, 32, 992, then 30762. Hashing mode also requires it to be
        // non-null.
        int h = supportsVideo ? 1 : 0;
        h = 31 * h + (supportsImage ? 1 : 0);
        h = 31 * h + (supportsAllMedia ? 1 : 0);
        h = 31 * h + maxItems;
        h = 31 * h + minItems;
        h = 31 * h + mode.hashCode();
        h = 31 * h + (supportsEditorV2 ? 1 : 0);
        return h;
    }

    /** The args that TypeUtils.newPickerFragment put under "EXTRA_ARGUMENTS". */
    public static GalleryPagerArgs fromBundle(final Bundle bundle) {
        // A missing entry throws IllegalArgumentException instead of returning null.
        final GalleryPagerArgs args = (GalleryPagerArgs) bundle.getParcelable("EXTRA_ARGUMENTS");
        if (args == null) {
            throw new IllegalArgumentException("'parcelable' data must be set!");
        }
        return args;
    }

    /**
     * The getters below return the fields unchanged under other names.
     */
    public final CameraLaunchMode getResourceTypes() {
        return mode;
    }

    public final int getMaxItemsCount() {
        return maxItems;
    }

    public final int getMinItemsCount() {
        return minItems;
    }

    public final boolean getVideoResourceType() {
        return supportsVideo;
    }

    public final boolean getImageResourceType() {
        return supportsImage;
    }

    public final boolean getMixedResourceType() {
        return supportsAllMedia;
    }

    /** The request is for the V2 editor, which the auto-cut panel does not serve. */
    public final boolean getEnableSubscription() {
        return supportsEditorV2;
    }
}
