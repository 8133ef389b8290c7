/*
 * An action carrying a TrackLoadStatus. Two instances are equal when their statuses are equal, and
 * the hash comes from the status alone.
 */
package app.garnerex;

import actions.Action;
import audio.browser.TrackLoadStatus;

public final class SetLoadingStatus extends Action {
    public final TrackLoadStatus status;

    public SetLoadingStatus(TrackLoadStatus loadingStatus) {
        super();
        pe.p0_2.x(loadingStatus, "status");
        this.status = loadingStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetLoadingStatus)) {
            return false;
        }
        SetLoadingStatus obj2 = (SetLoadingStatus) obj;

        if (!pe.p0_2.e(this.status, obj2.status)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // status is dereferenced directly, so a null status would throw here.
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "SetLoadingStatus(status=" + this.status + ")";
    }
}
