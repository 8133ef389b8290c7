/*
 * Undo action for the timer being open. Its states are always built with the same default
 * arguments, so equality, hashing and printing rest only on those states. Two instances are equal
 * whenever OverlayViewsStates.equals holds for their states.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

public final class TimerOpenState extends UndoAction {
    public final OverlayViewsStates states;

    public TimerOpenState() {
        super();
        // Overlay views in their default states
        OverlayViewsStates defaultStates = new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false,
                false, false, false, false, 0, false, 4194303);
        states = defaultStates;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimerOpenState)) {
            return false;
        }
        TimerOpenState other = (TimerOpenState) o;
        if (!Intrinsics.areEqual(states, other.states)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return states.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as TimerOpen, without the State suffix of the class name.
        return "TimerOpen(states=" + states + ")";
    }
}
