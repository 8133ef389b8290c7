/*
 * TrimResult for a failed trim, carrying the exception that caused it. Equality and hash depend
 * only on that exception.
 */
package app.trimmer;

import app.editor4.EffectUtils;

public final class TrimFailure extends TrimResult {
    public final Exception reason;

    public TrimFailure(Exception exc) {
        this.reason = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimFailure)) {
            return false;
        }
        return EffectUtils.areEqual(this.reason, ((TrimFailure) obj).reason);
    }

    @Override
    public final int hashCode() {
        Exception exc = this.reason;
        // The reason may be null, and then the hash is 0, consistent with areEqual treating two
        // nulls as equal.
        if (exc == null) {
            return 0;
        }
        return exc.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(reason=" + this.reason + ")";
    }
}
