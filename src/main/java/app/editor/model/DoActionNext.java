/*
 * Wraps one no-argument callback as a timeline event with value-style equality: two events are
 * equal when their callbacks compare equal through EffectUtils.areEqual, and the hash and text
 * form come straight from the callback.
 */
package app.editor.model;

import kotlin.jvm.functions.Function0;
import animation.EmitResultLambda;
import app.editor4.EffectUtils;

public final class DoActionNext extends TimelineEvent {
    public final Function0 onActionNext;

    @Override
public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DoActionNext) {
                DoActionNext other = (DoActionNext)o;
                if (EffectUtils.areEqual(onActionNext, other.onActionNext)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
public final int hashCode() {
        return onActionNext.hashCode();
    }

    @Override
public final String toString() {
        return "DoActionNext(onActionNext=" + onActionNext + ")";
    }

    /**
     * The constructor takes an EmitResultLambda but stores it as the wider Function0 type that
     * equals and hashCode work on.
     */
    public DoActionNext(EmitResultLambda onActionNext) {
        this.onActionNext = onActionNext;
    }
}
