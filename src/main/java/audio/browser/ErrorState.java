/*
 * Track-load status carrying a BrowserError, compared and hashed through that error.
 */
package audio.browser;

import app.editor4.EffectUtils;

public final class ErrorState extends TrackLoadStatus {
    public final BrowserError error;

    public ErrorState(BrowserError error) {
        super();
        // Every BrowserError subclass here has value equality, so two ErrorStates that wrap
        // separately built errors of the same class are equal.
        EffectUtils.checkParameterNotNull(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return EffectUtils.areEqual(this.error, ((ErrorState) obj).error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(error=" + this.error + ")";
    }
}
