/*
 * Holds one indexed range as eight final fields: two Dimensions endpoints, a playback span in
 * longs, an effect span in ints and an extras range that may be null. equals and hashCode both
 * read every field.
 */
package app.editor7;

import app.camera2.Dimensions;
import app.camera2.VideoRecordRange;
import app.editor4.p0_2;

public final class PlaybackEffectRange {
    public final int index;
    public final Dimensions inPoint;
    public final Dimensions outPoint;
    public final long playbackStart;
    public final long playbackEnd;
    public final int effectStart;
    public final int effectEnd;
    public final VideoRecordRange extras;

    public PlaybackEffectRange(int index, Dimensions inPoint, Dimensions outPoint, long playbackStart, long playbackEnd, int effectStart, int effectEnd, VideoRecordRange extras) {
        this.index = index;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.playbackStart = playbackStart;
        this.playbackEnd = playbackEnd;
        this.effectStart = effectStart;
        this.effectEnd = effectEnd;
        this.extras = extras;
    }

    /**
     * Matches only when all eight fields match, primitives by value and the three object fields
     * through p0_2.e. A null argument or another type fails the instanceof test.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackEffectRange)) return false;
        PlaybackEffectRange that = (PlaybackEffectRange) other;
        if (this.index != that.index) return false;
        if (!p0_2.e(this.inPoint, that.inPoint)) return false;
        if (!p0_2.e(this.outPoint, that.outPoint)) return false;
        if (this.playbackStart != that.playbackStart) return false;
        if (this.playbackEnd != that.playbackEnd) return false;
        if (this.effectStart != that.effectStart) return false;
        if (this.effectEnd != that.effectEnd) return false;
        return p0_2.e(this.extras, that.extras);
    }

    @Override
    public int hashCode() {
        // inPoint and outPoint are hashed directly and must be non-null here, while a null extras
        // adds 0.
        int result = this.index * 31 + this.inPoint.hashCode();
        result = result * 31 + this.outPoint.hashCode();
        // Folds the long's high half into its low half, e.g. (1L << 32) + 5 gives 1 ^ 5 = 4.
        result = result * 31 + ((int)(this.playbackStart ^ (this.playbackStart >>> 32)));
        result = result * 31 + ((int)(this.playbackEnd ^ (this.playbackEnd >>> 32)));
        result = result * 31 + this.effectStart;
        result = result * 31 + this.effectEnd;
        result = result * 31 + (this.extras == null ? 0 : this.extras.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Index 3, playback 0 to 1000 and effect 2 to 7 print as 3:playback=[0-1000]/effect=[2-7]/
        // followed by both points; extras is left out.
        return this.index + ":playback=[" + this.playbackStart + "-" + this.playbackEnd
            + "]/effect=[" + this.effectStart + "-" + this.effectEnd + "]/"
            + this.inPoint + " --> " + this.outPoint;
    }
}
