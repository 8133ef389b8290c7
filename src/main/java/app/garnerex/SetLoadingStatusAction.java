/*
 * A PlayerEvent carrying a non-null TrackLoadStatus, with value semantics: two instances are equal
 * when their statuses are equal, and hashCode follows the status.
 */
package app.garnerex;

import audio.browser.TrackLoadStatus;

import kotlin.jvm.internal.Intrinsics;

public final class SetLoadingStatusAction extends PlayerEvent {
    public final TrackLoadStatus status;

    public SetLoadingStatusAction(TrackLoadStatus loadStatus) {
        // Null is rejected at construction, so hashCode can call status.hashCode() without a
        // check.
        Intrinsics.checkNotNullParameter(loadStatus, "status");
        this.status = loadStatus;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other type, including a null argument, is unequal.
        if (!(other instanceof SetLoadingStatusAction)) {
            return false;
        }
        SetLoadingStatusAction setLoadingStatusAction = (SetLoadingStatusAction) other;
        return Intrinsics.areEqual(this.status, setLoadingStatusAction.status);
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "SetLoadingStatus(status=" + this.status + ")";
    }
}
