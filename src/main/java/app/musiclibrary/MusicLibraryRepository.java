package app.musiclibrary;

import app.zalvaza.RepoContinuationE;
import app.zalvaza.RepoContinuationF;

import app.audio2.AudioContentCategory;

import audio.browser.Data2;
import audio.browser.FeedSource;
import audio.browser.PaginationParams;

import kotlin.coroutines.Continuation;

import sf.c_2;

/**
 * Only the home page and search go through loaders. Index, category and per-track lookups return
 * the base class's empty values.
 */
public final class MusicLibraryRepository extends FeedSource {

    public final ServiceContainer container;
    public final MusicLibraryConfig config;

    /**
     * trackDownloader2 goes only to FeedSource, while container and config are kept here.
     */
    public MusicLibraryRepository(ServiceContainer container, MusicLibraryConfig musicLibraryConfig, TrackDownloader2 trackDownloader2) {
        super(trackDownloader2);

        this.container = container;
        this.config = musicLibraryConfig;
    }

    @Override
    public final Object loadPageInternal(PaginationParams paginationParams, c_2 suspendContinuation) {
        // HomePageLoader receives only this repository. paginationParams is not forwarded.
        return com.bumptech.glide.e_2.r(suspendContinuation, new HomePageLoader(this, null));
    }

    @Override
    public final Object loadPage(PaginationParams paginationParams, Continuation continuation) {
        // The continuation must also be a c_2, or the cast throws ClassCastException.
        return loadPageInternal(paginationParams, (c_2) continuation);
    }

    @Override
    public final Object loadSearchInternal(String query, int page, c_2 suspendContinuation) {
        // SearchTracksLoader gets the page number, this repository and the query.
        return com.bumptech.glide.e_2.r(suspendContinuation, new SearchTracksLoader(page, this, query, null));
    }

    @Override
    public final Object loadPageIndex(int params, RepoContinuationE continuation) {
        return emptySource;
    }

    @Override
    public final Object loadSearch(String query, RepoContinuationF continuation) {
        return emptySource;
    }

    @Override
    public final Object loadCategory(AudioContentCategory category, String categoryId, int pageIndex, c_2 suspendContinuation) {
        return emptyItems;
    }

    @Override
    public final Data2 getDataFor(String trackId) {
        return emptySource;
    }

    @Override
    public final Data2 getDefaultData() {
        return emptySource;
    }
}
