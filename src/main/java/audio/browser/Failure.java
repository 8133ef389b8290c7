/*
 * Failed ContentResult carrying the BrowserError that stopped it, the counterpart of Data2.
 */
package audio.browser;

import app.editor4.EffectUtils;

public final class Failure<T> extends ContentResult<T> {
    public final BrowserError exception;

    public Failure(BrowserError exception) {
        super();
        // The error is null-checked at construction; equals and hashCode then delegate to it, so
        // two Failures that each wrap a new UnknownError compare equal.
        EffectUtils.checkParameterNotNull(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        return EffectUtils.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(exception=" + this.exception + ")";
    }
}
