/*
 * Downloads a sticker's high-resolution image into a local file, then has the effects manager
 * refresh that sticker on the main thread. An EditorException from either step is logged and
 * swallowed.
 */
package app.editor7

import android.net.Uri
import android.os.ParcelUuid
import android.util.Log
import androidx.core.net.toFile
import app.editor.model.EditorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HighResStickerLoader(
    private val uuid: ParcelUuid,
    private val url: String,
    private val repository: EffectsManager,
    private val fileUri: Uri,
) {

    suspend operator fun invoke() {
        try {
            Log.d(
                "VEV2EffectsManager",
                "Load high resolution sticker = $uuid, url = $url"
            )
            // toFile accepts only file-scheme URIs.
            repository.stickerLoader.downloadSticker(
                path = fileUri.toFile(),
                url,
            )
            // The refresh runs only once the download call has returned.
            withContext(Dispatchers.Main) {
                repository.refreshSticker(uuid)
            }
        } catch (e: EditorException) {
            Log.w(
                "VEV2EffectsManager",
                "Cannot load high resolution sticker",
                e
            )
        }
    }
}
