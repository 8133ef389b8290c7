package app.videoexport;

import android.os.Parcelable;

/**
 * Scaling type used when drawing a video.
 */
public abstract class ScaleType implements Parcelable {
    /**
     * Each subclass supplies its own CREATOR and parcel layout.
     */
    public ScaleType() {
    }
}
