/*
 * Error value for a track search that found nothing. Unlike the licence errors, it uses an
 * empty-list icon, with a fixed not-found message resource id. Both ids are set in the
 * constructor, so any two instances are equal. The instanceof check keeps it apart from other
 * BrowserError classes.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

import text.ArgChecks;

public final class TracksNotFoundError extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public TracksNotFoundError() {
        this.iconResId = R.drawable.ic_music_error_empty_list;
        this.messageResId = R.string.audio_browser_error_tracks_not_found;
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
        if (!(obj instanceof TracksNotFoundError)) {
            return false;
        }
        TracksNotFoundError tracksNotFoundError = (TracksNotFoundError) obj;
        return this.iconResId == tracksNotFoundError.iconResId && this.messageResId == tracksNotFoundError.messageResId;
    }

    @Override
    public final int hashCode() {
        // Hash is icon * 31 + message; ids 4 and 6 give 130.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        // The printed label is TracksNotFound, without the Error suffix of the class name.
        return ArgChecks.appendIntAndBuild(new StringBuilder("TracksNotFound(iconResId=").append(this.iconResId).append(", messageResId="), this.messageResId, ")");
    }
}
