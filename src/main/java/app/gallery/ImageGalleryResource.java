/*
 * Represents an image picked from the gallery, with its album, pixel size, MIME type and an import
 * status that may be null. Identity comes from GalleryResource, so two images with the same URI
 * are equal even when their other fields differ. Status changes go through withValidationResult,
 * which builds a new instance. writeToParcel flattens the fields for Parcelable transfer and marks
 * whether a status is present.
 */
package app.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;
import app.draft.ImportStatus;

import app.editor4.EffectUtils;

public final class ImageGalleryResource extends GalleryResource implements Parcelable {
    public static final Creator<ImageGalleryResource> CREATOR = new ParcelableCreator(23);
    public final String album;
    public final int height;
    public final Uri sourceUri;
    public final String mimeType;
    public final ImportStatus validationResult;
    public final int width;

    /**
     * Height comes before width in the arguments. sourceUri, album and mimeType must be non-null;
     * validationResult is not checked.
     */
    public ImageGalleryResource(Uri sourceUri, String album, int height, int width, String mimeType, ImportStatus validationResult) {
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        EffectUtils.checkParameterNotNull(album, "album");
        EffectUtils.checkParameterNotNull(mimeType, "mimeType");
        this.sourceUri = sourceUri;
        this.album = album;
        this.height = height;
        this.width = width;
        this.mimeType = mimeType;
        this.validationResult = validationResult;
    }

    /**
     * Copies every field of resource except the status. The three non-null checks repeat the
     * constructor's, and a null status is accepted.
     */
    public static ImageGalleryResource withValidationResult(ImageGalleryResource resource, ImportStatus validationResult) {
        int height = resource.height;
        int width = resource.width;
        Uri sourceUri = resource.sourceUri;
        EffectUtils.checkParameterNotNull(sourceUri, "sourceUri");
        String album = resource.album;
        EffectUtils.checkParameterNotNull(album, "album");
        String mimeType = resource.mimeType;
        EffectUtils.checkParameterNotNull(mimeType, "mimeType");
        return new ImageGalleryResource(sourceUri, album, height, width, mimeType, validationResult);
    }

    /** This image with the given status in place of its validation result. */
    public final ImageGalleryResource withValidationResult(ImportStatus validationResult) {
        return withValidationResult(this, validationResult);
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
    public final String toString() {
        return "ImageGalleryResource(sourceUri=" + this.sourceUri + ", album=" + this.album + ", height=" + this.height + ", width=" + this.width + ", mimeType=" + this.mimeType + ", validationResult=" + this.validationResult + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        // Fields are written as sourceUri, album, height, width, mimeType, then the status, and
        // whatever reads the parcel must consume them in exactly this order.
        out.writeParcelable(this.sourceUri, flags);
        out.writeString(this.album);
        out.writeInt(this.height);
        out.writeInt(this.width);
        out.writeString(this.mimeType);
        ImportStatus status = this.validationResult;
        // Presence flag before the optional status name
        if (status == null) {
            out.writeInt(0);
            return;
        }
        out.writeInt(1);
        // The status travels as its constant name, so the reader has to map that name back to an
        // ImportStatus value.
        out.writeString(status.name());
    }
}
