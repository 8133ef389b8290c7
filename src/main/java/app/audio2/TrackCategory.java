/*
 * Node in a category hierarchy that links upward through its parent, which lets code climb from a
 * leaf to an ancestor of a given type. It is an immutable Parcelable value. Equality, hashing, the
 * text form and parceling all include the parent, so each of them walks the full ancestor chain.
 */
package app.audio2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.enumnames.EnumNameHelper;
import checks.ArgChecks;
import hashing.IntHashes;
import kotlin.jvm.internal.Intrinsics;
import parcel.CreatorFactory;
import text.StringFormat;

public final class TrackCategory implements Parcelable {

    public static final Parcelable.Creator<TrackCategory> CREATOR = new CreatorFactory(21);

    public final Uri imageUri;
    public final int id;

    /**
     * Null marks a root. Because parent is final and must already exist when a child is built, the
     * chain cannot loop, and every recursive walk ends.
     */
    public final TrackCategory parent;

    public final String title;
    /**
     * Int code passed through ArgChecks.checkValidValue on construction and shown or parceled by
     * name through EnumNameHelper.
     */
    public final int type;

    public TrackCategory(
            int id,
            String title,
            int type,
            Uri imageUri,
            TrackCategory parent) {
        Intrinsics.checkNotNullParameter(title, "title");
        ArgChecks.checkValidValue(type, "type");
        Intrinsics.checkNotNullParameter(imageUri, "imageUri");
        this.id = id;
        this.title = title;
        this.type = type;
        this.imageUri = imageUri;
        this.parent = parent;
    }

    /**
     * Returns this node or the nearest ancestor whose type equals i, or null when none matches.
     * For a chain channel(3) → group(2) → category(1), findByType(1) on the channel makes two hops
     * and returns the category.
     */
    public final TrackCategory findByType(int i) {
        ArgChecks.checkValidValue(i, "type");
        if (this.type == i) {
            return this;
        }
        TrackCategory trackCategory = this.parent;
        if (trackCategory != null) {
            return trackCategory.findByType(i);
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackCategory)) {
            return false;
        }
        TrackCategory trackCategory = (TrackCategory) obj;
        if (this.id != trackCategory.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, trackCategory.title)) {
            return false;
        }
        if (this.type != trackCategory.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUri, trackCategory.imageUri)) {
            return false;
        }
        // Parent comparison recurses, so nodes with the same id, title, type and image still
        // differ under different parents; the cost grows with depth.
        if (!Intrinsics.areEqual(this.parent, trackCategory.parent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts from id*31, mixes in the title, adds the type hash, multiplies by 31 and mixes in
        // imageUri. It then adds the parent's hash, which recurses up to a root that contributes
        // 0.
        int result = EnumNameHelper.hashObject(this.imageUri, (IntHashes.hash(this.type) + StringFormat.combineHash(this.title, this.id * 31, 31)) * 31, 31);
        TrackCategory trackCategory = this.parent;
        return result + (trackCategory == null ? 0 : trackCategory.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TrackCategory(id=");
        sb.append(this.id);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", type=");
        sb.append(EnumNameHelper.typeToString(this.type));
        sb.append(", imageUri=");
        sb.append(this.imageUri);
        sb.append(", parent=");
        // The parent's toString is appended inline, so the text nests the whole ancestor chain.
        sb.append(this.parent);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        // Type goes out as its name string, not as the int code.
        parcel.writeString(EnumNameHelper.typeName(this.type));
        parcel.writeParcelable(this.imageUri, i);
        TrackCategory trackCategory = this.parent;
        // A 0 or 1 flag marks whether a parent follows. If it does, the parent's fields are
        // written inline by recursion rather than as a nested Parcelable, so a reader checks the
        // flag and repeats the same sequence.
        if (trackCategory == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        trackCategory.writeToParcel(parcel, i);
    }
}
