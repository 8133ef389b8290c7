/*
 * Page content for a list that failed to load: it keeps the BrowserError and reports it to the
 * screen as an ErrorState.
 */
package browser;

import app.browser.LoadState;
import audio.browser.BrowserError;
import audio.browser.ErrorState;

/** The page's list could not be loaded. */
public final class ErrorContent extends PageContent {
    public final BrowserError error;

    public ErrorContent(BrowserError error) {
        this.error = error;
    }

    @Override
    public final LoadState toLoadState() {
        return new ErrorState(this.error);
    }
}
