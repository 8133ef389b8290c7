/*
 * Two-color gradient background, kept as a pair of color resource ids with value equality and
 * parceling of both ids. InteractionOnVideoProvider builds one for each non-white appearance
 * option and ColorPagerAdapter resolves both ids into a two-color swatch.
 */
package app.editor.interactions;

import android.os.Parcel;
import android.os.Parcelable;

import common.ArgChecks;

import app.editor4.p0_2;

import session.ParcelableFactory;

public final class Gradient extends BackgroundType {
    /**
     * Reading must take the start id first and the end id second, the order writeToParcel writes
     * them.
     */
    public static final Parcelable.Creator<Gradient> CREATOR = new ParcelableFactory(20);
    public final int endColorResId;
    public final int startColorResId;

    public Gradient(int startColorResId, int endColorResId) {
        this.startColorResId = startColorResId;
        this.endColorResId = endColorResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Gradient)) {
            return false;
        }
        Gradient gradient = (Gradient) other;
        if (this.startColorResId != gradient.startColorResId) {
            return false;
        }
        return this.endColorResId == gradient.endColorResId;
    }

    @Override
    public final int hashCode() {
        // Order matters: start 3 with end 5 hashes to 3 * 31 + 5 = 98, while start 5 with end 3
        // gives 158.
        return (this.startColorResId * 31) + this.endColorResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendValue(new StringBuilder("Gradient(startColorResId=").append(this.startColorResId)
                .append(", endColorResId="), this.endColorResId, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeInt(this.startColorResId);
        out.writeInt(this.endColorResId);
    }
}
