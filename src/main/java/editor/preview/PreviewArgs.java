/*
 * Immutable input for the media preview screen: which item it shows (uri, size, video or not),
 * whether it is selected, the key to answer under, and the on-screen rectangle of the thumbnail it
 * opens from. PreviewFragmentLambda reads it back from the fragment arguments under
 * EXTRA_PREVIEW_ARGS. Equality and hashing cover all six fields, and writeToParcel fixes the
 * Parcel layout.
 */
package editor.preview;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Size;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class PreviewArgs implements Parcelable {

    public static final Parcelable.Creator<PreviewArgs> CREATOR = new ParcelableCreator(26);

    public final String requestKey;
    public final boolean isSelected;
    public final Uri uri;
    public final Size mediaSize;
    public final boolean isVideo;
    public final Rect thumbPos;

    public PreviewArgs(String requestKey, boolean isSelected, Uri uri, Size mediaSize, boolean isVideo, Rect thumbPos) {

        // All four references are passed by name to p0_2.x; the two booleans need no check.
        p0_2.x(requestKey, "requestKey");
        p0_2.x(uri, "uri");
        p0_2.x(mediaSize, "mediaSize");
        p0_2.x(thumbPos, "thumbPos");

        this.requestKey = requestKey;
        this.isSelected = isSelected;
        this.uri = uri;
        this.mediaSize = mediaSize;
        this.isVideo = isVideo;
        this.thumbPos = thumbPos;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PreviewArgs))
            return false;
        PreviewArgs previewargs = (PreviewArgs)o;
        if (!p0_2.e(requestKey, previewargs.requestKey))
            return false;
        if (isSelected != previewargs.isSelected || !p0_2.e(uri, previewargs.uri) || !p0_2.e(mediaSize, previewargs.mediaSize) || isVideo != previewargs.isVideo || !p0_2.e(thumbPos, previewargs.thumbPos))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int k = requestKey.hashCode() * 31;

        // Booleans fold in as 1 or 0 between the reference hashes, with 31 as multiplier at each
        // step.
        int i = ((isSelected ? 1 : 0) + k) * 31;
        i = 31 * (31 * (i + uri.hashCode()) + mediaSize.hashCode()) + (isVideo ? 1 : 0);
        return i * 31 + thumbPos.hashCode();
    }

    @Override
    public final String toString() {
        return (new StringBuilder("PreviewArgs(requestKey=")).append(requestKey).append
        (", isSelected=").append(isSelected).append(", uri=").append(uri).append(", mediaSize=").append
        (mediaSize).append(", isVideo=").append(isVideo).append(", thumbPos=").append(thumbPos).append
        (")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        p0_2.x(parcel, "out");
        parcel.writeString(requestKey);
        parcel.writeInt(isSelected ? 1 : 0);
        // Uri and Rect go through writeParcelable, which also writes their class name, while Size
        // uses writeSize; a reader must use the matching read call for each, in this order.
        parcel.writeParcelable(uri, i);
        parcel.writeSize(mediaSize);
        parcel.writeInt(isVideo ? 1 : 0);
        parcel.writeParcelable(thumbPos, i);
    }

}
