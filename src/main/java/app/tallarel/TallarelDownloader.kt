/*
 * Finds the current session's audio folder, then runs TrackDownloader on the IO dispatcher to
 * write the track at uri into it. fetch is the BrowserFetcher entry point and takes its value as
 * the track id.
 */
package app.tallarel

import android.net.Uri
import app.draft.DraftStore
import app.draft.SessionStorage
import app.session2.DraftManager
import audio.browser.BrowserFetcher
import audio.browser.ContentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads a generated tallarel track into the session's audio folder as `<trackId>.mp3`.
 */
class TallarelDownloader(
    val api: TallarelApiClient,
    private val directoryProvider: DraftStore,
    val errorMapper: ApiErrorMapper
) : BrowserFetcher {

    suspend fun download(uri: Uri, trackId: String): ContentResult<Uri> {
        // Both casts must hold, a DraftManager store whose createStore(null) gives a
        // SessionStorage; any other type throws ClassCastException.
        val audioDir = ((directoryProvider as DraftManager).createStore(null) as SessionStorage).audioDir
        val file = File(audioDir, "$trackId.mp3")
        return withContext(Dispatchers.IO) { TrackDownloader(this@TallarelDownloader, uri, file).download() }
    }

    override suspend fun fetch(uri: Uri, value: String): Any? = download(uri, value)
}
