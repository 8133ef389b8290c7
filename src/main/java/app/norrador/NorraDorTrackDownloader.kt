package app.norrador

import android.net.Uri
import app.draft.DraftStore
import app.draft.SessionStorage
import app.session2.DraftManager
import app.tallarel.ApiErrorMapper
import audio.browser.BrowserFetcher
import audio.browser.ContentResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Downloads a norrador track into the session's audio folder as `<trackId>.mp3`, sending the
 * [headers] (the API key) with the request.
 */
class NorraDorTrackDownloader(
    val provider: NorraDorProvider,
    private val directoryProvider: DraftStore,
    val errorMapper: ApiErrorMapper,
    val headers: Map<String, String>
) : BrowserFetcher {

    suspend fun download(uri: Uri, trackId: String): ContentResult<Uri> {
        // The getter makes the folder when the session has none yet.
        val audioDir = ((directoryProvider as DraftManager).createStore(null) as SessionStorage).getAudioDir()
        val file = File(audioDir, "$trackId.mp3")
        return withContext(Dispatchers.IO) { TrackDownloadCoroutine(this@NorraDorTrackDownloader, uri, file).download() }
    }

    override suspend fun fetch(uri: Uri, value: String): Any? = download(uri, value)
}
