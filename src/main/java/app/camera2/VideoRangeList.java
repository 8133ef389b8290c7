/*
 * Parcelable wrapper around a list of VideoRecordRange values. Equality, hashing and text form all
 * come from the list. writeToParcel writes its size followed by each range.
 */
package app.camera2;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import java.util.Iterator;
import java.util.List;

import strings.ArgChecks;

import app.editor4.EffectUtils;

public final class VideoRangeList implements Parcelable {
    /**
     * The shared ParcelCreator built with this value must read the count and then that many
     * ranges, matching writeToParcel.
     */
    public static final Parcelable.Creator<VideoRangeList> CREATOR = new ParcelCreator(7);
    /**
     * Null is rejected by the constructor. The list is stored as given.
     */
    public final List data;
    /** The same list under the name Java callers read (ExportTask3, TimelinePlayerBridge). */
    public final List<VideoRecordRange> ranges;

    public VideoRangeList(List data) {
        EffectUtils.checkParameterNotNull(data, "data");
        this.data = data;
        // Both fields hold the same list object, so a change made through one shows in the other.
        this.ranges = data;
    }

    /** The ranges, in play order. */
    @SuppressWarnings("unchecked")
    public final List<VideoRecordRange> getRanges() {
        return data;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoRangeList)) {
            return false;
        }
        if (!EffectUtils.areEqual(this.data, ((VideoRangeList) other).data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return ArgChecks.concat(new StringBuilder("VideoRangeList(data="), this.data, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel out, int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        List dataList = this.data;
        // The count goes first so the reader knows how many ranges follow, and an empty list
        // writes just 0. Each element is cast to VideoRecordRange before it is written.
        out.writeInt(dataList.size());
        Iterator it = dataList.iterator();
        while (it.hasNext()) {
            ((VideoRecordRange) it.next()).writeToParcel(out, flags);
        }
    }

}
