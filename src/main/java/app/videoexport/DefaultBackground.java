/*
 * A field-free default background, offered as a static instance. It compares by identity and
 * writes a single int to the Parcel.
 */
package app.videoexport;

import android.os.Parcel;
import android.os.Parcelable;

import app.effects.parcel.ParcelCreator;

import app.editor4.p0_2;

public final class DefaultBackground extends Background {
    public static final DefaultBackground instance = new DefaultBackground();
    public static final Parcelable.Creator<DefaultBackground> CREATOR = new ParcelCreator(1);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        p0_2.x(out, "out");
        out.writeInt(1);
    }
}
