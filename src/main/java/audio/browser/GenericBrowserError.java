/*
 * A browser error for a query that no category matches. It has no fields and returns the
 * empty-list icon and the tracks-not-found message as constants.
 */
package audio.browser;

import com.fenriro.sdk.ve.demo.R;

/** No category matches the query. */
public final class GenericBrowserError extends BrowserError {
    @Override
    public final int getIconResId() {
        return R.drawable.ic_music_error_empty_list;
    }

    @Override
    public final int getMessageResId() {
        return R.string.audio_browser_error_tracks_not_found;
    }

    @Override
    public final boolean equals(Object obj) {
        // With no state to compare, every instance equals every other one, and hashCode uses the
        // class hash so they all hash alike.
        return obj instanceof GenericBrowserError;
    }

    @Override
    public final int hashCode() {
        return GenericBrowserError.class.hashCode();
    }

    @Override
    public final String toString() {
        return "GenericBrowserError";
    }
}
