/*
 * Implements BrowserFetcher by saving a track into the session's audio directory: fetch resolves
 * the directory through the draft store and names the file from str and ".mp3". It then passes
 * Dispatchers.getIO(), a DownloadTrackContinuation for the uri and file, and the caller's
 * continuation to qc.k_2.F0.
 */
package app.zalvaza;

import android.net.Uri;

import app.draft.DraftStore;
import app.draft.SessionStorage;
import app.tallarel.ApiErrorMapper;
import app.session2.DraftManager;

import audio.browser.BrowserFetcher;

import java.io.File;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AudioDownloader implements BrowserFetcher {
    public final ServiceHolder holder;
    public final DraftStore directoryProvider;
    public final ApiErrorMapper cacheStore;

    public AudioDownloader(ServiceHolder serviceHolder, DraftStore draftStore, ApiErrorMapper apiErrorMapper) {
        holder = serviceHolder;
        directoryProvider = draftStore;
        cacheStore = apiErrorMapper;
    }

    @Override
    public final Object fetch(Uri uri, String str, kotlin.coroutines.Continuation continuationImpl) {
        // directoryProvider must be a DraftManager whose createStore(null) returns a
        // SessionStorage, or these casts throw ClassCastException.
        File audioDir = ((SessionStorage) ((DraftManager) directoryProvider).createStore(null)).getAudioDir();
        File file = new File(audioDir, a1.p_2.i(str, ".mp3"));
        return qc.k_2.F0(Dispatchers.getIO(), new DownloadTrackContinuation(this, uri, file, null), continuationImpl);
    }
}
