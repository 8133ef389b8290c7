/*
 * Immutable answer from the preview screen: the item's uri and whether its selection changed. It
 * is parcelled as an int flag followed by the uri as a Parcelable, and equality and hashing use
 * both fields.
 */
package editor.preview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class PreviewResult implements Parcelable {

    public static final Parcelable.Creator<PreviewResult> CREATOR = new ParcelableCreator(27);

    public final boolean selectionChanged;
    public final Uri uri;

    /**
     * uri is required and passed to p0_2.x; selectionChanged has no invalid value.
     */
    public PreviewResult(boolean selectionChanged, Uri uri){
        p0_2.x(uri, "uri");
        this.selectionChanged = selectionChanged;
        this.uri = uri;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if(this == o)
            return true;
        if(!(o instanceof PreviewResult))
            return false;
        PreviewResult previewresult = (PreviewResult)o;
        if(selectionChanged != previewresult.selectionChanged || !p0_2.e(uri, previewresult.uri))
            return false;
        else
            return true;
    }

    @Override
    public final int hashCode() {
        boolean flag = selectionChanged;
        // Example: true with uri hash h gives 31 + h, while false gives just h.
        return (flag ? 1 : 0) * 31 + uri.hashCode();
    }

    @Override
    public final String toString() {
        return (new StringBuilder("PreviewResult(selectionChanged=")).append(selectionChanged).append(", uri=").append(uri).append(")").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        p0_2.x(parcel, "out");
        parcel.writeInt(selectionChanged ? 1 : 0);
        // writeParcelable stores the uri's class name too, so the reader must use readParcelable
        // at this position.
        parcel.writeParcelable(uri, i);
    }
}
