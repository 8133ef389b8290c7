/*
 * An UndoAction carrying an OverlayViewsStates, with value semantics built on that one field:
 * equals compares states through EffectUtils.areEqual, hashCode is the hash of states and toString
 * prints it.
 */
package app.camera3;

import app.editor4.EffectUtils;

public final class ToggleMasks extends UndoAction {

    public final OverlayViewsStates states;

    public ToggleMasks(OverlayViewsStates states) {
        this.states = states;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null and other UndoAction types.
        if (!(o instanceof ToggleMasks)) {
            return false;
        }

        ToggleMasks toggleMasks = (ToggleMasks) o;
        if (!EffectUtils.areEqual(states, toggleMasks.states))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.states.hashCode();
    }

    @Override
    public final String toString() {
        return "ToggleMasks(states=" + this.states + ")";
    }
}
