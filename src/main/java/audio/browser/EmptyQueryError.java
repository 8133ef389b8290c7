/*
 * A browser error for a search asked with an empty query. It shows the empty-list icon and the
 * tracks-not-found message, and it behaves as a value of those two resource ids.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

/**
 * A search was asked with an empty query.
 */
public final class EmptyQueryError extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public EmptyQueryError() {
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
        // Both ids are compared, but they are fixed in the constructor, so any two instances are
        // equal.
        return this == obj || (obj instanceof EmptyQueryError && this.iconResId == ((EmptyQueryError) obj).iconResId
                && this.messageResId == ((EmptyQueryError) obj).messageResId);
    }

    @Override
    public final int hashCode() {
        // The hash mixes both ids as icon * 31 + message, which keeps it consistent with equals.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return "EmptyQueryError(iconResId=" + this.iconResId + ", messageResId=" + this.messageResId + ")";
    }
}
