/*
 * Parcelable value describing a source image by its URI and its pixel height and width, with
 * value-based equality and hashing. writeToParcel writes the URI first, then height, then width,
 * and whatever rebuilds instances through CREATOR must read them in that same order.
 */
package app.effects.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.text.ArgChecks;

import app.editor4.EffectUtils;

public final class ImageInfo implements Parcelable {
    /**
     * Android uses this creator to rebuild instances read from a parcel.
     */
    public static final Parcelable.Creator<ImageInfo> CREATOR = new ParcelableCreator(29);
    public final Uri sourceUri;
    public final int height;
    public final int width;

    public ImageInfo(Uri uri, int height, int width) {
        // The URI must not be null, because hashCode calls sourceUri.hashCode() directly.
        EffectUtils.checkParameterNotNull(uri, "sourceUri");
        this.sourceUri = uri;
        this.height = height;
        this.width = width;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        EffectUtils.checkParameterNotNull(parcel, "out");
        // Height is written before width, while the constructor takes them in the same
        // height-then-width order.
        parcel.writeParcelable(this.sourceUri, i);
        parcel.writeInt(this.height);
        parcel.writeInt(this.width);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageInfo)) {
            return false;
        }
        ImageInfo imageInfo = (ImageInfo) obj;
        if (!EffectUtils.areEqual(this.sourceUri, imageInfo.sourceUri)) {
            return false;
        }
        if (this.height != imageInfo.height) {
            return false;
        }
        return this.width == imageInfo.width;
    }

    @Override
    public final int hashCode() {
        // Folds the three fields with multiplier 31. For example, a URI hash of 1, height 2 and
        // width 3 give (1 * 31 + 2) * 31 + 3 = 1026.
        return (((this.sourceUri.hashCode() * 31) + this.height) * 31) + this.width;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ImageInfo(sourceUri=");
        builder.append(this.sourceUri);
        builder.append(", height=");
        builder.append(this.height);
        builder.append(", width=");
        return ArgChecks.appendIntAndClose(builder, this.width, ")");
    }
}
