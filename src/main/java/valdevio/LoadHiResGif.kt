/*
 * Turns the URI into a file and passes it, with fileName, to gifDependencies.downloadSticker. It
 * then selects the effect with effectId on the main dispatcher. An EditorException from the
 * download is logged and returns before any selection happens. One from the selection is only
 * logged. Other exceptions propagate.
 */
package valdevio

import android.net.Uri
import android.os.ParcelUuid
import android.util.Log
import app.editor.model.EditorException
import views.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadHiResGif(viewModel: CaptionsEditorViewModel, uri: Uri, fileName: String, effectId: ParcelUuid) {
    try {
        val file = ViewFinder.toFile(uri)
        viewModel.gifDependencies.downloadSticker(file, fileName)
    } catch (e: EditorException) {
        Log.w("ValdeVioViewModel", "loadHiResGif", e)
        return
    }
    try {
        withContext(Dispatchers.Main) {
            selectEffectByUuid(viewModel, effectId)
        }
    } catch (e: EditorException) {
        Log.w("ValdeVioViewModel", "loadHiResGif", e)
    }
}
