/*
 * A MaskState value pairing a TimerEntry with an OverlayViewsStates snapshot. Equality needs both
 * fields equal, and toString prints both under the CapturingWithTimerPhoto name.
 */
package app.camera3;

import java.util.Objects;

import app.camera.ui.TimerEntry;

public final class CapturingWithTimerPhotoState extends MaskState {
    public final OverlayViewsStates states;
    public final TimerEntry timerEntry;

    public CapturingWithTimerPhotoState(TimerEntry timerEntry, OverlayViewsStates overlayViewsStates) {
        super();
        this.timerEntry = timerEntry;
        this.states = overlayViewsStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CapturingWithTimerPhotoState)) {
                return false;
            }
            CapturingWithTimerPhotoState capturingWithTimerPhotoState = (CapturingWithTimerPhotoState) obj;
            if (!Objects.equals(this.timerEntry, capturingWithTimerPhotoState.timerEntry) || !Objects.equals(this.states, capturingWithTimerPhotoState.states)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 times the timer hash plus the states hash, so hashes 2 and 5 give 67.
        // Both fields must be non-null here.
        int hashCode = this.timerEntry.hashCode() * 31;
        return this.states.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "CapturingWithTimerPhoto(timerEntry=" + this.timerEntry + ", states=" + this.states + ")";
    }
}
