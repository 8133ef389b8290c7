/*
 * Single-color background holding one color resource id, with value equality on that id and a
 * parcel of one int. InteractionOnVideoProvider uses it for the white option, and
 * ColorPagerAdapter paints such a swatch with one resolved color.
 */
package app.editor.interactions;

import android.os.Parcel;
import android.os.Parcelable;

import common.ArgChecks;

import app.editor4.p0_2;

import session.ParcelableFactory;

public final class Solid extends BackgroundType {
    public static final Parcelable.Creator<Solid> CREATOR = new ParcelableFactory(21);
    public final int colorResId;

    public Solid(int colorResId) {
        this.colorResId = colorResId;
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
        if (!(other instanceof Solid)) {
            return false;
        }
        return this.colorResId == ((Solid) other).colorResId;
    }

    @Override
    public final int hashCode() {
        // The resource id itself is the hash, so equal ids always hash alike.
        return this.colorResId;
    }

    @Override
    public final String toString() {
        return ArgChecks.appendValue(new StringBuilder("Solid(colorResId="), this.colorResId, ")");
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeInt(this.colorResId);
    }
}
