/*
 * Immutable, parcelable set of two volume levels, original and additional, each with an
 * availability flag, compared by value over all four fields. writeToParcel stores the booleans as
 * ints 1 or 0, in the order originalVolume, originalAvailable, additionalVolume,
 * additionalAvailable, and the shared ParcelableCreator behind CREATOR must read them back in that
 * order.
 */
package app.draft;

import android.os.Parcel;
import android.os.Parcelable;

import app.garnerex.ParcelableCreator;

import app.editor4.EffectUtils;

public final class VolumeParams implements Parcelable {

    /**
     * Arguments list both volumes before both flags, unlike the field and parcel order, so
     * positional callers must follow this signature and not the field layout.
     */
    public VolumeParams(int originalVolume, int additionalVolume,
                        boolean originalAvailable, boolean additionalAvailable) {
        this.originalVolume = originalVolume;
        this.originalAvailable = originalAvailable;
        this.additionalVolume = additionalVolume;
        this.additionalAvailable = additionalAvailable;
    }

    public final int originalVolume;
    public final boolean originalAvailable;
    public final int additionalVolume;
    public final boolean additionalAvailable;

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof VolumeParams)) return false;
        final VolumeParams volumes = (VolumeParams) other;
        if (originalVolume != volumes.originalVolume) return false;
        if (originalAvailable != volumes.originalAvailable) return false;
        if (additionalVolume != volumes.additionalVolume) return false;
        if (additionalAvailable != volumes.additionalAvailable) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fields are mixed in the same order as equals. For example, (50, true, 20, false) gives
        // ((50*31+1)*31+20)*31+0 = 1491131.
        int result = originalVolume;
        result = 31 * result + (originalAvailable ? 1 : 0);
        result = 31 * result + additionalVolume;
        result = 31 * result + (additionalAvailable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AdvancedAudioVolumeParams(originalVolume=" + originalVolume + ", originalAvailable="
                + originalAvailable + ", additionalVolume=" + additionalVolume
                + ", additionalAvailable=" + additionalAvailable + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        EffectUtils.checkParameterNotNull(out, "out");
        out.writeInt(originalVolume);
        // True is written as 1 and false as 0, so a reader that takes any non-zero value as true
        // round-trips these flags.
        out.writeInt(originalAvailable ? 1 : 0);
        out.writeInt(additionalVolume);
        out.writeInt(additionalAvailable ? 1 : 0);
    }

    public static final Creator<VolumeParams> CREATOR = new ParcelableCreator(11);
}
