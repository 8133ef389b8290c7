/*
 * Fallback BrowserError carrying the loading-error icon and a general track-loading-failed message
 * resource id. Its ids are fixed at construction, so any two instances are equal. That lets
 * Failure and ErrorState values wrapping separate instances compare equal.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class UnknownError extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public UnknownError() {
        this.iconResId = R.drawable.ic_music_error_loading;
        this.messageResId = R.string.track_loading_failed;
    }

    @Override
    public final int getIconResId() {
        return this.iconResId;
    }

    @Override
    public final int getMessageResId() {
        return this.messageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnknownError)) {
            return false;
        }
        UnknownError unknownError = (UnknownError) obj;
        return this.iconResId == unknownError.iconResId && this.messageResId == unknownError.messageResId;
    }

    @Override
    public final int hashCode() {
        // Hash is icon * 31 + message; ids 1 and 9 give 40.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        // The printed label is Unknown rather than the class name.
        return ArgChecks.appendIntAndBuild(new StringBuilder("Unknown(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}
