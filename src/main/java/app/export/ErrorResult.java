/*
 * A DecodeEvent that carries an IOException. Equality goes through areEqual on the cause, and
 * hashCode calls cause.hashCode(), so hashing needs a non-null cause.
 */
package app.export;

import java.io.IOException;

import app.editor4.EffectUtils;

public final class ErrorResult extends DecodeEvent {
    public final Exception cause;

    public ErrorResult(IOException cause) {
        this.cause = cause;
    }

    public String toString() {
        return "Error(exception=" + this.cause + ")";
    }

    public int hashCode() {
        return this.cause.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        ErrorResult errorResult = (ErrorResult) obj;
        return EffectUtils.areEqual(this.cause, errorResult.cause);
    }
}
