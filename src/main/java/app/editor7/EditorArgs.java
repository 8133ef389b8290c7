/*
 * Parcelable bundle of arguments handed to the editor: the recorded video ranges and three flags
 * for draft saving, picture-in-picture and mask-free recording. Two accessors expose the flags
 * under other names. writeToParcel flattens everything so that the shared ParcelableFactory
 * creator can rebuild the object.
 */
package app.editor7;

import android.os.Parcel;
import android.os.Parcelable;
import app.camera2.VideoRangeList;
import session.ParcelableFactory;

public final class EditorArgs implements Parcelable {
    public final VideoRangeList videoRanges;
    public final boolean saveDrafts;
    public final boolean pipApplied;
    public final boolean enableRecordingWithoutMask;

    public EditorArgs(VideoRangeList videoRanges, boolean saveDrafts, boolean pipApplied, boolean enableRecordingWithoutMask) {
        pe.p0_2.x(videoRanges, "videoRanges");
        this.videoRanges = videoRanges;
        this.saveDrafts = saveDrafts;
        this.pipApplied = pipApplied;
        this.enableRecordingWithoutMask = enableRecordingWithoutMask;
    }

    /** A source holds a picture-in-picture record (the V1 editor offers no mask effects on it). */
    public boolean isImported() {
        return pipApplied;
    }

    /** Mask effects may be offered (the flow's ENABLE_RECORDING_WITHOUT_MASK setting). */
    public boolean getAllowMaskEffects() {
        return enableRecordingWithoutMask;
    }

    /**
     * The creator comes from the shared ParcelableFactory; whatever it reads must follow the exact
     * field order of writeToParcel.
     */
    public static final Parcelable.Creator<EditorArgs> CREATOR = new ParcelableFactory(10);

    @Override public String toString() {
        return "EditorArgs(" +
                "videoRanges=" + videoRanges + ", " +
                "saveDrafts=" + saveDrafts + ", " +
                "pipApplied=" + pipApplied + ", " +
                "enableRecordingWithoutMask=" + enableRecordingWithoutMask +
                ")";
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditorArgs)) return false;
        EditorArgs that = (EditorArgs) other;
        if (!pe.p0_2.e(this.videoRanges, that.videoRanges)) return false;
        if (this.saveDrafts != that.saveDrafts) return false;
        if (this.pipApplied != that.pipApplied) return false;
        if (this.enableRecordingWithoutMask != that.enableRecordingWithoutMask) return false;
        return true;
    }

    /**
     * Example: with videoRanges hashing to h and all three flags true, the folds go 31h + 1, then
     * 961h + 32, then 29791h + 993.
     */
    @Override public int hashCode() {
        var result = videoRanges.hashCode();
        result = 31 * result + (saveDrafts ? 1 : 0);
        result = 31 * result + (pipApplied ? 1 : 0);
        return 31 * result + (enableRecordingWithoutMask ? 1 : 0);
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        pe.p0_2.x(out, "out");
        // Order matters: the ranges come first, then the three flags as ints, 1 for true and 0 for
        // false. Changing this order breaks the creator's reading.
        out.writeParcelable(videoRanges, flags);
        out.writeInt(saveDrafts ? 1 : 0);
        out.writeInt(pipApplied ? 1 : 0);
        out.writeInt(enableRecordingWithoutMask ? 1 : 0);
    }
}
