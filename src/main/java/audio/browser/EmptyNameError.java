package audio.browser;

import com.fenriro.sdk.ve.demo.R;

/** A category list that came back empty for an empty query: there is nothing to show. */
public final class EmptyNameError extends BrowserError {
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
        return obj instanceof EmptyNameError;
    }

    @Override
    public final int hashCode() {
        return EmptyNameError.class.hashCode();
    }

    @Override
    public final String toString() {
        return "EmptyNameError";
    }
}
