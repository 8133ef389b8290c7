package browser;

import app.browser.LoadState;
import audio.browser.Success;
import audio.browser.SuccessLoadMore;
import java.util.List;

/** Rows of tracks (audio.browser.TrackItem). */
public final class TracksContent extends PageContent {
    public final List items;
    /** The rows of a next page were added to the list (the screen keeps its place). */
    public final boolean appended;

    public TracksContent(List items) {
        this(items, false);
    }

    public TracksContent(List items, boolean appended) {
        this.items = items;
        this.appended = appended;
    }

    @Override
    public final LoadState toLoadState() {
        return this.appended ? new SuccessLoadMore(this.items) : new Success(this.items);
    }
}
