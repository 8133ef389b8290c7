/*
 * PlaybackController variant that holds an optional error message; equals and hashCode depend only
 * on that message.
 */
package app.autocut2;

import app.editor4.EffectUtils;

import text.StringFormat;

public final class ErrorState extends PlaybackController {
    public final String message;

    public ErrorState(final String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        final ErrorState errorState = (ErrorState) obj;
        return EffectUtils.areEqual(this.message, errorState.message);
    }

    @Override
    public final int hashCode() {
        final String s = this.message;
        int hashCode;
        // A null message maps to 0 and any other uses String.hashCode, so equal messages always
        // give equal hashes, as equals requires.
        if (s == null) {
            hashCode = 0;
        } else {
            hashCode = s.hashCode();
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // The output matches ErrorResult's Error(message=...) form, so only the runtime type
        // separates the two in logs.
        return StringFormat.finishString(new StringBuilder("Error(message="), this.message, ")");
    }
}
