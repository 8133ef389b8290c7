/*
 * Prepares a target file in the session's audio directory for a track: fetch names the file after
 * the track id and passes a TrackDownloader for the URI and file, with Dispatchers.IO and the
 * caller's continuation, to qc.k_2.F0.
 */
package app.musiclibrary;

import android.net.Uri;

import app.session2.DraftManager;
import app.tallarel.ApiErrorMapper;
import app.draft.DraftStore;
import app.draft.SessionStorage;
import app.text.StringFormat;

import audio.browser.BrowserFetcher;

import java.io.File;

import kotlinx.coroutines.Dispatchers;

public final class TrackDownloader2 implements BrowserFetcher {

    public final ServiceContainer container;
    public final DraftStore cacheDirProvider;
    public final ApiErrorMapper cache;

    public TrackDownloader2(ServiceContainer container, DraftStore cacheDirProvider, ApiErrorMapper cache) {
        this.container = container;
        this.cacheDirProvider = cacheDirProvider;
        this.cache = cache;
    }

    @Override
    public final Object fetch(Uri uri, String trackId, kotlin.coroutines.Continuation continuation) {

        // cacheDirProvider must be a DraftManager whose store is a SessionStorage, or the casts
        // throw ClassCastException.
        File directory = ((SessionStorage) ((DraftManager) this.cacheDirProvider).createStore(null)).getAudioDir();
        // One track id always maps to one file path in that directory.
        File file = new File(directory, StringFormat.concat(trackId, ".mp3"));

        return qc.k_2.F0(Dispatchers.getIO(), new TrackDownloader(this, uri, file, null), continuation);
    }
}
