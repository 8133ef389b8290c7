package app.videoexport;

import android.os.Parcelable;

/**
 * Background type used by the center-inside scale type.
 */
public abstract class Background implements Parcelable {
    /**
     * Each subclass supplies its own CREATOR and parcel layout.
     */
    public Background() {
    }
}
