/*
 * Editor state for transitions, holding the selected transition. Equality compares only that
 * transition.
 */
package app.trimmer;

import effects3.TransitionData;
import app.editor4.EffectUtils;

public final class TransitionsState extends EditorState {
    public final TransitionData selectedTransition;

    public TransitionsState(TransitionData transitionData) {
        this.selectedTransition = transitionData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransitionsState)) {
            return false;
        }
        // areEqual accepts null on either side, so equality also holds when both states have no
        // selected transition.
        return EffectUtils.areEqual(this.selectedTransition, ((TransitionsState) obj).selectedTransition);
    }

    @Override
    public final int hashCode() {
        return this.selectedTransition.hashCode();
    }

    @Override
    public final String toString() {
        return "Transitions(selectedTransition=" + this.selectedTransition + ")";
    }
}
