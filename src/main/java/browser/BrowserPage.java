package browser;

import app.audio2.DurationTrackData;
import app.browser.BrowserListItem;
import app.browser.BrowserState;
import support.TrackSource;

/**
 * A page of the V1 audio browser's stack as MusicLibraryViewModel builds it: its list (content),
 * where the list comes from (source), the search query, the selected row, the track that waits to
 * be handed to the editor, and the track whose preview plays. As a BrowserState it shows the
 * source's content and the list's state.
 */
public final class BrowserPage extends BrowserState {
    public final PageContent content;
    public final TrackSource source;
    public final DurationTrackData playingTrack;

    public BrowserPage(PageContent content, TrackSource source, String query, BrowserListItem selectedItem, DurationTrackData pendingTrack, DurationTrackData playingTrack) {
        super(source.toContent(), content.toLoadState(), selectedItem, query, pendingTrack);
        this.content = content;
        this.source = source;
        this.playingTrack = playingTrack;
    }

    /**
     * The page with other values; each set bit of mask keeps the page's own value instead: 1
     * content, 2 source, 4 query, 8 selectedItem, 16 pendingTrack (playingTrack is always kept).
     */
    public static BrowserPage copy(BrowserPage page, PageContent content, TrackSource source, String query, BrowserListItem selectedItem, DurationTrackData pendingTrack, int mask) {
        return new BrowserPage((mask & 1) != 0 ? page.content : content, (mask & 2) != 0 ? page.source : source,
                (mask & 4) != 0 ? page.searchQuery : query, (mask & 8) != 0 ? page.selectedItem : selectedItem,
                (mask & 16) != 0 ? page.pendingTrack : pendingTrack, page.playingTrack);
    }

    /** The page with another playing track. */
    public final BrowserPage withPlayingTrack(DurationTrackData track) {
        return new BrowserPage(this.content, this.source, this.searchQuery, this.selectedItem, this.pendingTrack, track);
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj) && obj instanceof BrowserPage && java.util.Objects.equals(this.playingTrack, ((BrowserPage) obj).playingTrack);
    }

    @Override
    public int hashCode() {
        return (super.hashCode() * 31) + (this.playingTrack == null ? 0 : this.playingTrack.hashCode());
    }
}
