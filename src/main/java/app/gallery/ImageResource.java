/*
 * Represents an image as a GalleryResource much like ImageGalleryResource, but its import status
 * is required. It therefore has no copy helper, and its parcel form writes the status name with no
 * presence flag. Equality and hashing come only from the source URI.
 */
package app.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.draft.ImportStatus;

import app.editor4.EffectUtils;

public final class ImageResource extends GalleryResource implements Parcelable {
    public static final Creator<ImageResource> CREATOR = new ParcelableCreator(22);
    public final String album;
    public final int height;
    public final Uri sourceUri;
    public final String mimeType;
    public final ImportStatus validationResult;
    public final int width;

    /**
     * Unlike ImageGalleryResource, validationResult is checked non-null here, which lets
     * writeToParcel call name() on it without a guard.
     */
    public ImageResource(Uri sourceUri, String album, int height, int width, String mimeType, ImportStatus validationResult) {
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(album, "album");
        EffectUtils.checkParameterNotNull(mimeType, "mimeType");
        EffectUtils.checkParameterNotNull(validationResult, "validationResult");
        this.sourceUri = sourceUri;
        this.album = album;
        this.height = height;
        this.width = width;
        this.mimeType = mimeType;
        this.validationResult = validationResult;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public final Uri getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public final String getAlbum() {
        return this.album;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final ImportStatus getValidationResult() {
        return this.validationResult;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final long getDurationMs() {
        // Images have no duration, so this is fixed at 0.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // The order is sourceUri, album, height, width, mimeType, then the status name. This
        // layout lacks the presence int that ImageGalleryResource writes, so the two parcel forms
        // are not interchangeable.
        out.writeParcelable(this.sourceUri, flags);
        out.writeString(this.album);
        out.writeInt(this.height);
        out.writeInt(this.width);
        out.writeString(this.mimeType);
        out.writeString(this.validationResult.name());
    }
}
