/*
 * One-argument predicate that EffectStacks uses to remove effects: it tells whether an effect's
 * drawable UUID or stable UUID matches the stored uuid, as a Boolean. which picks the item type, 0
 * for visual effects and any other value for speed effects.
 */
package app.effects4;

import java.util.UUID;

import app.editor4.p0_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class UuidMatchPredicate extends Lambda implements Function1 {
    public final int which;
    public final UUID uuid;

    public UuidMatchPredicate(UUID uuid, int which) {
        super(1);
        this.which = which;
        this.uuid = uuid;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = false;
        switch (this.which) {
            case 0:
                // With which 0, each item must be a VisualTimedEffect, or the cast throws
                // ClassCastException.
                VisualTimedEffect visualTimedEffect = (VisualTimedEffect) obj;
                if (p0_2.e(visualTimedEffect.getDrawableUuid(), this.uuid) || p0_2.e(visualTimedEffect.stableUuid.getUuid(), this.uuid)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                // Any which other than 0 lands here, so the item must be a SpeedTimedEffect.
                TimedEffect speedTimedEffect = (SpeedTimedEffect) obj;
                if (p0_2.e(speedTimedEffect.getDrawableUuid(), this.uuid) || p0_2.e(speedTimedEffect.stableUuid.getUuid(), this.uuid)) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
