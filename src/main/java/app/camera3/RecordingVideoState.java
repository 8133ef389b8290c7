/*
 * A MaskState for video recording that wraps an OverlayViewsStates, with equality, hash and text
 * based only on that field. The no-argument constructor supplies the same fixed states that
 * PipSettingsOpenState uses, and the other constructor accepts any non-null states.
 */
package app.camera3;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingVideoState extends MaskState {

    public final OverlayViewsStates states;

    public RecordingVideoState() {
        // Delegates to the one-argument constructor, so the default states go through the same
        // null check.
        this(new OverlayViewsStates(false, false, false, false, false, 0, false, false, false, false, 0, false, false, false, false, false, false, false, 0, false, 4194303));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingVideoState)) {
            return false;
        }
        RecordingVideoState recordingVideoState = (RecordingVideoState) obj;
        if (!Intrinsics.areEqual(this.states, recordingVideoState.states)) {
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
        return "RecordingVideo(states=" + this.states + ")";
    }

    /**
     * Rejects null states, so hashCode and toString never see a null field.
     */
    public RecordingVideoState(OverlayViewsStates overlayViewsStates) {
        super();
        Intrinsics.checkNotNullParameter(overlayViewsStates, "states");
        this.states = overlayViewsStates;
    }
}
