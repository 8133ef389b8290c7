/*
 * Editor state recording a transition to add and the player position, in milliseconds, where it
 * goes. Two instances are equal when both the position and the transition data match.
 */
package app.editor3;

import effects3.TransitionData;
import app.editor4.EffectUtils;

public final class AddTransition extends EditAction {
    public final long timestampMs;
    public final TransitionData data;

    public AddTransition(long j, TransitionData transitionData) {
        this.timestampMs = j;
        this.data = transitionData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddTransition)) {
            return false;
        }
        AddTransition addTransition = (AddTransition) obj;
        if (this.timestampMs != addTransition.timestampMs) {
            return false;
        }
        return EffectUtils.areEqual(this.data, addTransition.data);
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit position into an int by XOR of its two halves, multiplies by 31 and
        // adds the data hash, so data must be non-null here. For 1000 ms the high half is 0,
        // giving 31000 plus data.hashCode().
        long j = this.timestampMs;
        return this.data.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "AddTransition(playerPositionMs = " + this.timestampMs + " ms, data = " + this.data + ")";
    }
}
