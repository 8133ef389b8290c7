/*
 * ThemesResult variant that carries an error message, which may be null; equality compares only
 * the message.
 */
package app.autocut2;

import app.editor4.EffectUtils;

import text.StringFormat;

public final class ErrorResult extends ThemesResult {
    public final String message;

    public ErrorResult(final String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorResult)) {
            return false;
        }
        final ErrorResult errorResult = (ErrorResult) obj;
        return EffectUtils.areEqual(this.message, errorResult.message);
    }

    @Override
    public final int hashCode() {
        final String s = this.message;
        int hashCode;
        // A null message hashes to 0, so two ErrorResults whose messages are both null are equal
        // and share a hash.
        if (s == null) {
            hashCode = 0;
        } else {
            hashCode = s.hashCode();
        }
        return hashCode;
    }

    @Override
    public final String toString() {
        // Prints as Error(message=...), the same text ErrorState produces, so the two types cannot
        // be told apart from their output.
        return StringFormat.finishString(new StringBuilder("Error(message="), this.message, ")");
    }
}
