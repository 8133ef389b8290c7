package browser;

import app.browser.LoadState;

/** The list of a V1 audio browser page: loading (LoadingContent), rows of tracks or of categories. */
public abstract class PageContent {

    /** The list's state as the screen shows it (audio.browser.InProgress or Success). */
    public abstract LoadState toLoadState();
}
