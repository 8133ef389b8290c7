/*
 * Parcelable pair of a page index and a count, which Content uses as its optional next page. Two
 * instances are equal when both numbers match.
 */
package audio.browser;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;
import text.ArgChecks;
import app.editor4.EffectUtils;

public final class PaginationParams implements Parcelable {
    public final int count;
    public final int index;
    /**
     * Reading back through ParcelCreator must take index first, then count, as writeToParcel
     * writes them.
     */
    public static final Parcelable.Creator<PaginationParams> CREATOR = new ParcelCreator(17);

    /**
     * Argument order is index then count, the reverse of the field declarations.
     */
    public PaginationParams(int index, int count) {
        this.index = index;
        this.count = count;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaginationParams)) {
            return false;
        }
        PaginationParams paginationParams = (PaginationParams) obj;
        return this.index == paginationParams.index && this.count == paginationParams.count;
    }

    @Override
    public final int hashCode() {
        // For index 2 and count 20 this gives 2 * 31 + 20 = 82.
        return (this.index * 31) + this.count;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PaginationParams(index=");
        sb.append(this.index);
        sb.append(", count=");
        return ArgChecks.appendIntAndBuild(sb, this.count, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        EffectUtils.checkParameterNotNull(dest, "out");
        dest.writeInt(this.index);
        dest.writeInt(this.count);
    }
}
