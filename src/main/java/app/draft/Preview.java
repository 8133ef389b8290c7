/*
 * Immutable, parcelable pair of a uri and a Rotation that serves as a Draft's preview. EMPTY holds
 * Uri.EMPTY at ROTATION_0. equals, hashCode and toString use both fields, and writeToParcel stores
 * the uri followed by the rotation's name.
 */
package app.draft;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenriro.sdk.core.Rotation;

import app.garnerex.ParcelableCreator;

import app.editor4.p0_2;

public final class Preview implements Parcelable {

    @NonNull
    public static final Preview EMPTY;

    @NonNull
    public static final Creator<Preview> CREATOR;

    @NonNull
    public final Uri uri;

    @NonNull
    public final Rotation rotation;

    public Preview(@NonNull Uri uri, @NonNull Rotation rotation) {
        p0_2.x(uri, "uri");
        p0_2.x(rotation, "rotation");
        this.uri = uri;
        this.rotation = rotation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Preview)) {
            return false;
        }
        Preview thisObj = this;
        Preview otherObj = (Preview) other;
        // The rotations are compared by reference with ==, while the uris go through p0_2.e.
        return p0_2.e(thisObj.uri, otherObj.uri) && thisObj.rotation == otherObj.rotation;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals: the uri hash times 31 plus the rotation hash.
        return rotation.hashCode() + uri.hashCode() * 31;
    }

    @NonNull
    @Override
    public String toString() {
        return "Preview(uri=" + uri + ", rotation=" + rotation + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeParcelable(uri, flags);
        // The rotation is written as its constant name, so a reader has to map that name back to a
        // constant after reading the uri.
        out.writeString(rotation.name());
    }

    static {
        CREATOR = new ParcelableCreator(13);
        Uri empty = Uri.EMPTY;
        p0_2.w(
                empty,
                "EMPTY"
        );
        EMPTY = new Preview(empty, Rotation.ROTATION_0);
    }
}
