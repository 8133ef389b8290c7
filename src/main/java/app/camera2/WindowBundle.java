/*
 * Holds an int index with a start and end time in milliseconds as a parcelable value object.
 * writeToParcel stores the int and then the two longs, equals and hashCode use all three fields,
 * and toString prints them as index:[start - end].
 */
package app.camera2;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.EffectUtils;

public final class WindowBundle implements Parcelable {

    public static final Parcelable.Creator<WindowBundle> CREATOR = new ParcelCreator(9);

    public final int index;
    public final long startMs;
    public final long endMs;

    public WindowBundle(final int index, final long startMs, final long endMs)
    {
        this.index = index;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The layout is int, long, long, and a reader must take the values back in that order.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags)
    {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeInt(this.index);
        out.writeLong(this.startMs);
        out.writeLong(this.endMs);
    }

    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof WindowBundle) {
                WindowBundle arg = (WindowBundle)other;
                return this.index == arg.index && this.startMs == arg.startMs && this.endMs == arg.endMs;
            }
            return false;
        }

        return true;
    }

    /**
     * Each long is folded as Long.hashCode does. Example: index 2, start 0, end 1000 gives (2*31 +
     * 0)*31 + 1000 = 2922.
     */
    @Override
    public int hashCode() {
        int index = this.index;
        long startMs = this.startMs;
        int startHash = (int)(startMs ^ startMs >>> 32);
        long endMs = this.endMs;
        int endHash = (int)(endMs ^ endMs >>> 32);
        return (index * 31 + startHash) * 31 + endHash;
    }


    /**
     * Example output for index 2, start 0, end 1000: WindowBundle(2:[0 - 1000]).
     */
    @Override
    public String toString()
    {
        int index = this.index;
        long startMs = this.startMs;
        long endMs = this.endMs;
        StringBuilder sb = new StringBuilder();
        sb.append("WindowBundle(").append(index).append(":[").append(startMs).append(" - ").append(endMs).append("])");
        return sb.toString();
    }
}
