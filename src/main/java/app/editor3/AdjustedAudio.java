/*
 * Holds a music effect together with the total video duration and an optional restored start
 * position, as an immutable value whose equality, hash and text form all cover the three fields.
 */
package app.editor3;

import com.fenriro.sdk.veui.domain.effects.EditorMusicEffect;
import kotlin.jvm.internal.Intrinsics;

public final class AdjustedAudio {
    public final EditorMusicEffect effect;
    public final Long restoredStartPositionMs;
    public final long totalVideoDuration;

    /**
     * The constructor takes the duration before the restored position, which differs from the
     * field order, so callers must pass the long first and the nullable Long second.
     */
    public AdjustedAudio(EditorMusicEffect effect, long j, Long l) {
        this.effect = effect;
        this.totalVideoDuration = j;
        this.restoredStartPositionMs = l;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdjustedAudio)) {
            return false;
        }
        AdjustedAudio adjustedAudio = (AdjustedAudio) other;
        return Intrinsics.areEqual(this.effect, adjustedAudio.effect) && this.totalVideoDuration == adjustedAudio.totalVideoDuration && Intrinsics.areEqual(this.restoredStartPositionMs, adjustedAudio.restoredStartPositionMs);
    }

    @Override
    public int hashCode() {
        int hashCode = this.effect.hashCode() * 31;
        long j = this.totalVideoDuration;
        // The long duration is folded to an int by XOR of its high and low 32 bits, and a null
        // restored position adds 0 to the hash.
        int i = (hashCode + ((int) (j ^ (j >>> 32)))) * 31;
        Long l = this.restoredStartPositionMs;
        return i + (l != null ? l.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AdjustedAudio(effect=" + this.effect + ", totalVideoDuration=" + this.totalVideoDuration + ", restoredStartPositionMs=" + this.restoredStartPositionMs + ")";
    }
}
