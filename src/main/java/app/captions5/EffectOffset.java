/*
 * A value object tying a timeline effect to a long offset; two instances are equal when both the
 * effect and the offset are equal.
 */
package app.captions5;

import app.effects4.TimelineEffect;
import app.editor4.EffectUtils;

public final class EffectOffset {
    public final long offsetFromStartOfVideo;
    public final TimelineEffect effect;

    public EffectOffset(TimelineEffect timelineEffect, long offset) {
        super();
        this.effect = timelineEffect;
        this.offsetFromStartOfVideo = offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof EffectOffset)) {
                return false;
            }
            EffectOffset data = (EffectOffset) obj;
            if (!EffectUtils.areEqual(this.effect, data.effect)) {
                return false;
            }
            if (this.offsetFromStartOfVideo != data.offsetFromStartOfVideo) {
                return false;
            }
            return true;
        } else
            return true;

    }

    @Override
    public final int hashCode() {
        // The effect's hash times 31 plus the offset's hash, covering the same two fields that
        // equals compares, so equal instances hash alike.
        return this.effect.hashCode() * 31 + Long.hashCode(this.offsetFromStartOfVideo);
    }

    @Override
    public final String toString() {

        return "Data(effect=" + this.effect + ", offsetFromStartOfVideo=" + this.offsetFromStartOfVideo + ")";
    }
}
