/*
 * A feed source for the music library that serves only two kinds of request: track listings,
 * loaded by a new HomePageLoader on each call, and searches, run by a new SearchTracksLoader built
 * from the page, this repository and the query. Every other fetch returns an empty value inherited
 * from FeedSource without suspending. The ServiceContainer and config are kept in public fields,
 * and the downloader goes to the superclass.
 */
package app.musiclibrary;

import app.audio2.AudioContentCategory;

import audio.browser.Data2;
import audio.browser.FeedSource;
import audio.browser.PaginationParams;

import kotlin.coroutines.Continuation;

public final class MusicLibraryRepository extends FeedSource {

    public final ServiceContainer container;
    public final MusicLibraryConfig config;

    public MusicLibraryRepository(ServiceContainer container, MusicLibraryConfig musicLibraryConfig, TrackDownloader2 trackDownloader2) {
        super(trackDownloader2);

        this.container = container;
        this.config = musicLibraryConfig;
    }

    @Override
    public final Object fetchTracks(PaginationParams paginationParams, Continuation suspendContinuation) {
        // paginationParams is not passed to HomePageLoader; the loader receives only this
        // repository.
        return new HomePageLoader(this).load(suspendContinuation);
    }

    @Override
    public final Object loadTracks(PaginationParams paginationParams, Continuation continuation) {
        // Delegates, so both entry points share one loading path.
        return fetchTracks(paginationParams, continuation);
    }

    @Override
    public final Object searchTracks(String query, int page, Continuation suspendContinuation) {
        return new SearchTracksLoader(page, this, query).search(suspendContinuation);
    }

    @Override
    public final Object fetchPage(int params, Continuation continuation) {
        return emptySource;
    }

    @Override
    public final Object fetchTags(String query, Continuation continuation) {
        return emptySource;
    }

    @Override
    public final Object fetchPlaylist(AudioContentCategory category, String categoryId, int pageIndex, Continuation suspendContinuation) {
        return emptyItems;
    }

    @Override
    public final Data2 loadCharacteristics(String trackId) {
        return emptySource;
    }

    @Override
    public final Data2 loadArtists() {
        return emptySource;
    }
}
