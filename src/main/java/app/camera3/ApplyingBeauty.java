/*
 * A MaskState that carries an OverlayViewsStates snapshot. Two ApplyingBeauty values are equal
 * exactly when their states are equal, and the hash and text form come from the states too.
 */
package app.camera3;

import app.editor4.EffectUtils;

public final class ApplyingBeauty extends MaskState {
    public final OverlayViewsStates states;

    public ApplyingBeauty(OverlayViewsStates overlayViewsStates) {
        // The states must be non-null, since hashCode calls states.hashCode() directly.
        EffectUtils.checkParameterNotNull(overlayViewsStates, "states");
        this.states = overlayViewsStates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplyingBeauty)) {
            return false;
        }
        ApplyingBeauty applyingBeauty = (ApplyingBeauty) obj;
        return EffectUtils.areEqual(this.states, applyingBeauty.states);
    }

    @Override
    public final int hashCode() {
        return this.states.hashCode();
    }

    @Override
    public final String toString() {
        return "ApplyingBeauty(states=" + this.states + ")";
    }
}
