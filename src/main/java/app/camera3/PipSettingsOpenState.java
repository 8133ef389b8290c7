/*
 * A MaskState for the open PiP settings that always holds the same fixed OverlayViewsStates, built
 * with false or 0 for every explicit argument. Equality, hash and text use only that field, so any
 * two instances compare equal and hash alike.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

public final class PipSettingsOpenState extends MaskState {

    public final OverlayViewsStates states;

    public PipSettingsOpenState() {
        super();
        OverlayViewsStates overlayViewsStates = new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303);
        // Each instance builds its own states object, and the states of any two instances are
        // equal.
        this.states = overlayViewsStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PipSettingsOpenState)) {
            return false;
        }
        PipSettingsOpenState pipSettingsOpenState = (PipSettingsOpenState) obj;
        if (!Intrinsics.areEqual(this.states, pipSettingsOpenState.states)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.states.hashCode();
    }

    @Override
    public final String toString() {
        return "PipSettingsOpen(states=" + this.states + ")";
    }
}
