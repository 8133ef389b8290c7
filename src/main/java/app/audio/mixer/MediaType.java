/*
 * Enumerates the media kinds a caller can request and makes them passable in a Parcel.
 */
package app.audio.mixer;

import android.os.Parcel;
import android.os.Parcelable;

import static app.editor4.EffectUtils.checkParameterNotNull;

import app.garnerex.ParcelableCreator;

/**
 * Types of media
 */
public enum MediaType
        implements Parcelable {
    /**
     * Video media
     */
    Video,
    /**
     * Image media
     */
    Image,
    /**
     * All types of media
     */
    All;

    public static final Parcelable.Creator<MediaType> CREATOR = new ParcelableCreator(16);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        checkParameterNotNull(out, "out");

        // Only the constant's name is written, so the reading creator must map those same names
        // back.
        out.writeString(name());
    }

}
