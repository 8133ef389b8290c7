package browser;

import app.browser.LoadState;
import audio.browser.InProgress;

/** The page's list is loading; isRetry when it loads again after a fault. */
public final class LoadingContent extends PageContent {
    public final boolean isRetry;

    public LoadingContent(boolean isRetry) {
        this.isRetry = isRetry;
    }

    @Override
    public final LoadState toLoadState() {
        return new InProgress(this.isRetry);
    }
}
