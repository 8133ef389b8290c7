/*
 * Editor state for colour editing that holds an optional timeline effect and a replace flag;
 * equality and hash use both.
 */
package app.editor3;

import app.effects4.TimelineEffect;
import app.editor4.EffectUtils;

public final class EditColorState extends EditAction {
    public final TimelineEffect color;
    public final boolean replace;

    public EditColorState(TimelineEffect timelineEffect, boolean z) {
        this.color = timelineEffect;
        this.replace = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditColorState)) {
            return false;
        }
        EditColorState editColorState = (EditColorState) obj;
        if (!EffectUtils.areEqual(this.color, editColorState.color)) {
            return false;
        }
        return this.replace == editColorState.replace;
    }

    @Override
    public final int hashCode() {
        TimelineEffect timelineEffect = this.color;
        int i = 0;
        if (timelineEffect != null) {
            i = timelineEffect.hashCode();
        }
        int i2 = this.replace ? 1 : 0;
        // A missing effect counts as hash 0, so with replace true the result is 0 * 31 + 1 = 1.
        return (i * 31) + i2;
    }

    @Override
    public final String toString() {
        TimelineEffect timelineEffect = this.color;
        // With no effect and a false flag, the text reads "EditColor(replace=false, null)".
        String str = null;
        if (timelineEffect != null) {
            str = EffectUtils.describeEffect(timelineEffect);
        }
        return "EditColor(replace=" + this.replace + ", " + str + ")";
    }
}
