/*
 * An edit action that carries a mask effect and a replace flag. Two masks are equal when both the
 * effect and the flag match.
 */
package app.editor3;

import app.effects4.TimelineEffect;
import app.editor4.EffectUtils;

public final class EditMask extends EditAction {
    public final TimelineEffect mask;
    public final boolean replace;

    public EditMask(TimelineEffect timelineEffect, boolean replace) {
        this.mask = timelineEffect;
        this.replace = replace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditMask)) {
            return false;
        }
        EditMask editMask = (EditMask) obj;
        return EffectUtils.areEqual(this.mask, editMask.mask) && this.replace == editMask.replace;
    }

    @Override
    public final int hashCode() {
        TimelineEffect timelineEffect = this.mask;
        // The hash is mask hash times 31 plus 1 when replace is true. A null mask counts as 0, so
        // a null mask with replace true hashes to 1.
        int result = (timelineEffect == null ? 0 : timelineEffect.hashCode()) * 31;
        boolean replaceValue = this.replace;
        int replaceHash = replaceValue ? 1 : 0;
        if (replaceHash != 0) {
            replaceHash = 1;
        }
        return result + replaceHash;
    }

    @Override
    public final String toString() {
        TimelineEffect timelineEffect = this.mask;
        // A null mask prints as "null" instead of being passed to describeEffect.
        return "EditMask(replace=" + this.replace + ", " + (timelineEffect != null ? EffectUtils.describeEffect(timelineEffect) : null) + ")";
    }
}
