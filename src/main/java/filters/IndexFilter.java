package filters;

import app.effects4.SpeedTimedEffect;
import app.effects4.VisualTimedEffect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The predicate EffectStacks.copyRemoving removes effects with: true for an effect whose timeline index (its "index",
 * as VisualTimedEffect names it) equals index. Kind 1 takes a VisualTimedEffect, kind 2 a SpeedTimedEffect.
 */
public final class IndexFilter extends Lambda implements Function1 {
    public final int index;
    public final int kind;

    public IndexFilter(int index, int kind) {
        super(1);
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int timelineIndex;
        switch (this.kind) {
            case 1:
                timelineIndex = ((VisualTimedEffect) obj).getTimelineIndex();
                break;
            default:
                timelineIndex = ((SpeedTimedEffect) obj).getTimelineIndex();
                break;
        }
        return Boolean.valueOf(timelineIndex == this.index);
    }
}
