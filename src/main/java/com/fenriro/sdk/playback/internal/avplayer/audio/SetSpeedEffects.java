/*
 * Command carrying an iterable of speed effects. Equality and hash delegate to that iterable, so
 * whether two commands match depends on its own equals.
 */
package com.fenriro.sdk.playback.internal.avplayer.audio;

import app.editor4.EffectUtils;

public final class SetSpeedEffects extends PlayerCommand {

    public final Iterable effects;

    public SetSpeedEffects(Iterable effects) {
        this.effects = effects;
    }

    @Override
    public String toString() {
        return "SetSpeedEffects(effects=" + this.effects + ")";
    }

    @Override
    public int hashCode() {
        // effects must be non-null, or hashing throws NullPointerException.
        return this.effects.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SetSpeedEffects)) {
            return false;
        } else {
            if (!EffectUtils.areEqual(this.effects, ((SetSpeedEffects) other).effects)) {
                return false;
            }

            return true;
        }
    }
}
