/*
 * Value holder for an undo action that pairs a timer entry with the overlay view states. The
 * constructor requires both to be non-null. equals, hashCode and toString compare, hash and print
 * both fields, so two instances with equal fields are equal and hash alike.
 */
package app.camera3;

import app.camera.ui.TimerEntry;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingWithTimerVideo extends UndoAction {
    public final TimerEntry timerEntry;
    public final OverlayViewsStates states;

    public RecordingWithTimerVideo(TimerEntry timerEntry, OverlayViewsStates states) {
        super();
        Intrinsics.checkNotNullParameter(timerEntry, "timerEntry");
        Intrinsics.checkNotNullParameter(states, "states");
        this.timerEntry = timerEntry;
        this.states = states;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordingWithTimerVideo)) {
            return false;
        }
        RecordingWithTimerVideo other = (RecordingWithTimerVideo) o;
        TimerEntry otherTimerEntry = other.timerEntry;
        if (!Intrinsics.areEqual(this.timerEntry, otherTimerEntry)) {
            return false;
        }
        // Both fields must match; two instances with the same timer entry but different states are
        // not equal.
        if (!Intrinsics.areEqual(states, other.states)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a timer entry hash of 5 and a states hash of 7 give 5 * 31 + 7 = 162.
        int result = timerEntry.hashCode() * 31;
        return states.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "RecordingWithTimerVideo(timerEntry=" + timerEntry + ", states=" + states + ")";
    }
}
