/*
 * A MaskState value that carries one OverlayViewsStates snapshot. Two instances are equal when
 * their states are equal, and since Objects.equals is used, two null states also match. hashCode
 * is the states' own hashCode, so it needs non-null states, and toString prints
 * CapturingPhoto(states=...).
 */
package app.camera3;

import java.util.Objects;

public final class CapturingPhotoState extends MaskState {
    public final OverlayViewsStates states;

    public CapturingPhotoState(OverlayViewsStates overlayViewsStates) {
        super();
        this.states = overlayViewsStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CapturingPhotoState)) {
                return false;
            }
            CapturingPhotoState capturingPhotoState = (CapturingPhotoState) obj;
            if (!Objects.equals(this.states, capturingPhotoState.states)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.states.hashCode();
    }

    @Override
    public final String toString() {
        return "CapturingPhoto(states=" + this.states + ")";
    }
}
