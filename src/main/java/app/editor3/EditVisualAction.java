/*
 * Edit action pairing a timeline visual effect with a replace flag. Equality needs both the effect
 * and the flag to match, and the hash combines the same two values.
 */
package app.editor3;

import app.effects4.TimelineEffect;
import app.editor4.EffectUtils;

public final class EditVisualAction extends EditAction {

    public final boolean replace;
    public final TimelineEffect visual;

    public EditVisualAction(TimelineEffect visual, boolean replace) {
        this.visual = visual;
        this.replace = replace;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditVisualAction)) {
            return false;
        }
        EditVisualAction other = (EditVisualAction) obj;
        if (!EffectUtils.areEqual(this.visual, other.visual)) {
            return false;
        }
        if (this.replace != other.replace) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TimelineEffect effect = this.visual;
        // The hash is effectHash * 31 + (replace ? 1 : 0). For example, a null effect with replace
        // true gives 0 * 31 + 1 = 1.
        int hashCode = (effect != null ? effect.hashCode() : 0) * 31;
        boolean z = this.replace;
        return hashCode + (z ? 1 : 0);
    }

    @Override
    public final String toString() {
        TimelineEffect effect = this.visual;
        // A null effect shows up as the text null in the printed string.
        String description = effect != null ? EffectUtils.describeEffect(effect) : null;
        return "EditVisual(replace=" + this.replace + ", " + description + ")";
    }

}
