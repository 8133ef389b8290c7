package localaudio

import android.net.Uri
import audio.browser.BrowserFetcher
import audio.browser.Data2

/**
 * A track on the device needs no download: it is played and used from where it is.
 */
class LocalAudioFileProvider : BrowserFetcher {
    override suspend fun fetch(uri: Uri, value: String): Any? = Data2(uri)
}
