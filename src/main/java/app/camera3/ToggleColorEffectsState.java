/*
 * Undo action that toggles colour effects, holding the overlay view states given at construction.
 * The constructor rejects a null states argument, and equals, hashCode and toString all work on
 * that one field.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleColorEffectsState extends UndoAction {
    public final OverlayViewsStates states;

    public ToggleColorEffectsState(OverlayViewsStates states) {
        super();
        Intrinsics.checkNotNullParameter(states, "states");
        this.states = states;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ToggleColorEffectsState)) {
            return false;
        }
        ToggleColorEffectsState other = (ToggleColorEffectsState) o;
        if (!Intrinsics.areEqual(states, other.states)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashing only the states keeps hashCode consistent with equals, which also compares only
        // the states.
        return states.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as ToggleColorEffects, without the State suffix of the class name.
        return "ToggleColorEffects(states=" + states + ")";
    }
}
