/*
 * Immutable pair of an effect drawable and an int type tag, with equality and hashing over both
 * fields. EffectStacks produces these to describe which effects differ between two snapshots.
 */
package app.editor7;

import com.fenriro.sdk.core.effects.EffectDrawable;

import app.editor4.EffectUtils;

public final class ActionEffect {
    public final EffectDrawable effect;
    public final int type;

    public ActionEffect(EffectDrawable effectDrawable, int i) {
        this.effect = effectDrawable;
        this.type = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionEffect)) {
            return false;
        }
        ActionEffect actionEffect = (ActionEffect) obj;
        // The effect is compared through EffectUtils.areEqual, but hashCode calls
        // effect.hashCode() directly, so effect has to be non-null before an instance is hashed.
        return EffectUtils.areEqual(this.effect, actionEffect.effect) && this.type == actionEffect.type;
    }

    @Override
    public final int hashCode() {
        return (this.effect.hashCode() * 31) + this.type;
    }

    @Override
    public final String toString() {
        return "ActionEffect(effect=" + this.effect + ", type=" + this.type + ")";
    }
}
