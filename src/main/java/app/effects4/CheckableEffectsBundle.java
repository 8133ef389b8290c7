/*
 * Holds a list of effects and a name with an optional timeline effect, as a value object. Equality
 * compares all three fields; hashCode combines them, counting a null effect as 0 but calling
 * hashCode on the list and the name directly.
 */
package app.effects4;

import java.util.List;

import app.editor4.p0_2;

public final class CheckableEffectsBundle {
    public final List effects;
    public final String name;
    public final TimelineEffect effect;

    public CheckableEffectsBundle(List effects, String name, TimelineEffect effect) {
        this.effects = effects;
        this.name = name;
        this.effect = effect;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckableEffectsBundle)) {
            return false;
        }
        CheckableEffectsBundle checkableEffectsBundle = (CheckableEffectsBundle) obj;
        if (!p0_2.e(this.effects, checkableEffectsBundle.effects) || !p0_2.e(this.name, checkableEffectsBundle.name) || !p0_2.e(this.effect, checkableEffectsBundle.effect)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as (effects hash * 31 + name hash) * 31 + effect hash; e.g. effects hash 1,
        // name hash 2 and a null effect give (31 + 2) * 31 = 1023.
        int d = (this.name.hashCode() + this.effects.hashCode() * 31) * 31;
        TimelineEffect timelineEffect = this.effect;
        return d + (timelineEffect == null ? 0 : timelineEffect.hashCode());
    }

    @Override
    public String toString() {
        // Shows only the name, so bundles that differ in effects print alike.
        return "CheckableEffectsBundle(name='" + this.name + "')";
    }
}
