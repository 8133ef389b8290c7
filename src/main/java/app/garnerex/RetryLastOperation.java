/*
 * An action that wraps a PlayerEvent to be run again. Equality and hash depend only on that event.
 */
package app.garnerex;

import actions.Action;

public final class RetryLastOperation extends Action {
    public final PlayerEvent actionToRetry;

    public RetryLastOperation(PlayerEvent event) {
        this.actionToRetry = event;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RetryLastOperation)) {
            return false;
        }
        RetryLastOperation retryLastOperation = (RetryLastOperation) other;
        if (!pe.p0_2.e(this.actionToRetry, retryLastOperation.actionToRetry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode dereferences actionToRetry, so the event must be non-null whenever this action
        // is hashed.
        return this.actionToRetry.hashCode();
    }

    @Override
    public final String toString() {
        return "RetryLastOperation(actionToRetry=" + this.actionToRetry + ")";
    }
}
