/*
 * A MaskState for the normal camera mode that wraps an OverlayViewsStates. Equality, hash and text
 * all rest on that one field, and the constructor rejects a null states argument.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

public final class NormalState extends MaskState {

    public final OverlayViewsStates states;

    public NormalState(OverlayViewsStates overlayViewsStates) {
        super();
        Intrinsics.checkNotNullParameter(overlayViewsStates, "states");
        this.states = overlayViewsStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NormalState)) {
            return false;
        }
        NormalState normalState = (NormalState) obj;
        // Two NormalState objects are equal exactly when their states are equal, which keeps
        // equals consistent with hashCode.
        if (!Intrinsics.areEqual(this.states, normalState.states)) {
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
        return "Normal(states=" + this.states + ")";
    }
}
