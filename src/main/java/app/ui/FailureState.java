/*
 * Holds a failed load as a LoadState, with an optional cause and a flag for whether the load was
 * cancelled, and compares by value on both fields.
 */
package app.ui;

import app.editor4.EffectUtils;

public final class FailureState extends LoadState {
    public final Throwable cause;
    public final boolean isCancelled;

    public FailureState(Throwable th, boolean isCancelled) {
        this.cause = th;
        this.isCancelled = isCancelled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureState)) {
            return false;
        }
        FailureState failureState = (FailureState) obj;
        if (!EffectUtils.areEqual(this.cause, failureState.cause) || this.isCancelled != failureState.isCancelled) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        // A null cause hashes as 0, so Failure(null, true) gives 0*31+1 = 1 and Failure(null,
        // false) gives 0.
        int hashCode = th == null ? 0 : th.hashCode();
        int i = this.isCancelled ? 1 : 0;
        return (hashCode * 31) + i;
    }

    @Override
    public final String toString() {
        return "Failure(cause=" + this.cause + ", isCancelled=" + this.isCancelled + ")";
    }
}
