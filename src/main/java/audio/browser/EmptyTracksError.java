/*
 * A browser error for a category whose provider gave no tracks. It shows the empty-list icon and
 * the tracks-not-found message as final fields.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

/**
 * The provider generated no tracks for the category.
 */
public final class EmptyTracksError extends BrowserError {
    public final int iconResId;
    public final int messageResId;

    public EmptyTracksError() {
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
        // The instanceof check keeps this error from ever equalling an EmptyQueryError, even
        // though both hold the same two resource ids.
        return this == obj || (obj instanceof EmptyTracksError && this.iconResId == ((EmptyTracksError) obj).iconResId
                && this.messageResId == ((EmptyTracksError) obj).messageResId);
    }

    @Override
    public final int hashCode() {
        // The hash is icon * 31 + message, which matches equals because equals compares both ids.
        return (this.iconResId * 31) + this.messageResId;
    }

    @Override
    public final String toString() {
        return "EmptyTracksError(iconResId=" + this.iconResId + ", messageResId=" + this.messageResId + ")";
    }
}
