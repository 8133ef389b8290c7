/*
 * Value describing the transition between a left and a right video record: their ids, whether the
 * transition is available, the effect provider and an effect URI that defaults to Uri.EMPTY.
 * Instances come from the constructors or from the copy helpers, which mix explicit arguments with
 * values taken from a source instance under a bit mask. equals and hashCode use all five fields;
 * toString leaves out the provider.
 */
package effects3;

import android.net.Uri;
import android.os.ParcelUuid;

import androidx.annotation.NonNull;

import com.fenriro.sdk.effects.ve.transitions.TransitionEffectProvider;

import app.editor4.EffectUtils;

public final class TransitionData {

    @NonNull
    public final ParcelUuid leftVideoRecordId;
    @NonNull
    public final ParcelUuid rightVideoRecordId;
    public final boolean available;
    @NonNull
    public final TransitionEffectProvider effectProvider;
    @NonNull
    public Uri effectUri;

    public TransitionData(@NonNull ParcelUuid leftVideoRecordId,
                          @NonNull ParcelUuid rightVideoRecordId,
                          boolean available,
                          @NonNull TransitionEffectProvider effectProvider) {
        // Defaults the effect URI to Uri.EMPTY.
        this(leftVideoRecordId, rightVideoRecordId, available, effectProvider, Uri.EMPTY);
    }
    public TransitionData(@NonNull ParcelUuid leftVideoRecordId,
                          @NonNull ParcelUuid rightVideoRecordId,
                          boolean available,
                          @NonNull TransitionEffectProvider effectProvider,
                          @NonNull Uri effectUri) {
        // Throws if either id or the URI is null.
        EffectUtils.checkParameterNotNull(leftVideoRecordId, "leftVideoRecordId");
        EffectUtils.checkParameterNotNull(rightVideoRecordId, "rightVideoRecordId");
        EffectUtils.checkParameterNotNull(effectUri, "effectUri");
        this.leftVideoRecordId = leftVideoRecordId;
        this.rightVideoRecordId = rightVideoRecordId;
        this.available = available;
        this.effectProvider = effectProvider;
        this.effectUri = effectUri;
    }

    /** The same copy as copy$default, under the name the timeline helpers call. */
    public static TransitionData copy(TransitionData data, ParcelUuid leftVideoRecordId, ParcelUuid rightVideoRecordId, TransitionEffectProvider effectProvider, int mask) {
        return copy$default(data, leftVideoRecordId, rightVideoRecordId, effectProvider, mask);
    }

    // Copies the data; each set mask bit takes the value from the source instead of the argument.
    // Without bit 4 the copy is not available, without bit 16 the effect URI is null.
    public static TransitionData copy$default(TransitionData data, ParcelUuid leftVideoRecordId, ParcelUuid rightVideoRecordId, TransitionEffectProvider effectProvider, int mask) {
        // Bits 1, 2 and 8 select the left id, right id and provider from data. E.g. mask 31 yields
        // an instance equal to data, and mask 29 (1+4+8+16) keeps everything except the right id,
        // which comes from the argument.
        if ((mask & 1) != 0) {
            leftVideoRecordId = data.leftVideoRecordId;
        }

        if ((mask & 2) != 0) {
            rightVideoRecordId = data.rightVideoRecordId;
        }

        boolean available = (mask & 4) != 0 ? data.available : false;

        if ((mask & 8) != 0) {
            effectProvider = data.effectProvider;
        }

        Uri effectUri = (mask & 16) != 0 ? data.effectUri : null;

        // Checks run after the mask is applied, so a null argument passes when its bit takes the
        // source value.
        EffectUtils.checkParameterNotNull(leftVideoRecordId, "leftVideoRecordId");
        EffectUtils.checkParameterNotNull(rightVideoRecordId, "rightVideoRecordId");
        EffectUtils.checkParameterNotNull(effectProvider, "effectProvider");
        EffectUtils.checkParameterNotNull(effectUri, "effectUri");
        return new TransitionData(leftVideoRecordId, rightVideoRecordId, available, effectProvider, effectUri);
    }

    @NonNull
    public String toString() {
        return "TransitionData(left = " + leftVideoRecordId + ", right = " + rightVideoRecordId + ", uri = " + effectUri + ", available = " + available + ")";
    }

    public int hashCode() {
        // Folds the five fields with multiplier 31, available adding 1 or 0; e.g. if every field
        // hash were 0 and available true, the running value goes 0, 0, 1, 31, 961.
        int result = leftVideoRecordId.hashCode();
        result = result * 31 + rightVideoRecordId.hashCode();
        result = result * 31 + (available ? 1 : 0);
        result = result * 31 + effectProvider.hashCode();
        result = result * 31 + effectUri.hashCode();
        return result;
    }

    public boolean equals(@NonNull Object o) {
        // The same reference returns true at once; a non-TransitionData returns false; otherwise
        // fields are compared in declaration order, stopping at the first mismatch.
        if (this != o) {
            if (o instanceof TransitionData) {
            if(!EffectUtils.areEqual(this.leftVideoRecordId, ((TransitionData) o).leftVideoRecordId)) return false;
            if(!EffectUtils.areEqual(this.rightVideoRecordId, ((TransitionData) o).rightVideoRecordId)) return false;
            if(this.available != ((TransitionData) o).available) return false;
            if(!EffectUtils.areEqual(this.effectProvider, ((TransitionData) o).effectProvider)) return false;
            if(!EffectUtils.areEqual(this.effectUri, ((TransitionData) o).effectUri)) return false;
        } else {
                return false;
            }
        }

        return true;
    }
}
