/*
 * Hands the file from ViewFinder.toFile(uri) and str to the timeline controller's sticker
 * download, then selects the effect with the given id on the IO scope.
 */
package editor2

import android.net.Uri
import android.os.ParcelUuid
import android.util.Log
import app.editor.model.EditorException
import com.fenriro.sdk.veui.data.stickers.StickerRepository
import views.ViewFinder
import kotlinx.coroutines.withContext
import player.ConfigHolder

private suspend fun hiResGifLoader(viewModel: EditorViewModel, uri: Uri?, str: String?, parcelUuid: ParcelUuid) {
    try {
        (viewModel.timelineController as StickerRepository).downloadSticker(ViewFinder.toFile(uri), str)
        withContext(ConfigHolder.getConfig().getIoScope()) {
            selectEffectCoroutine(viewModel, parcelUuid)
        }
    } catch (e: EditorException) {
        Log.w("EditorViewModel", "Cannot load hi res gif", e)
    }
}
