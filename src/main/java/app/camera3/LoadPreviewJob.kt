/*
 * For a file-backed background source, sets the effect background colour for a media item and then
 * builds that item's background commands. Pictures get a colour extracted from their bitmap, and
 * any other media gets opaque black. Any other kind of background source returns at once.
 */
package app.camera3

import android.graphics.Color
import app.media.BackgroundFile
import app.media.FileBackgroundSource
import app.media.ImageLoader
import app.media.source.MediaSource
import app.media.source.PictureSource
import kotlinx.coroutines.withContext

suspend fun CameraViewModel.loadPreviewJob(mediaSource: MediaSource, backgroundLoader: ImageLoader) {
    val backgroundSource = backgroundSource.value
    if (backgroundSource !is FileBackgroundSource) return
    val dispatcher = effectHandler.dispatcher
    when (mediaSource) {
        is PictureSource -> {
            val uri = mediaSource.sourceUri
            val bitmap = backgroundLoader.loadBitmap(false, uri)
            val color = extractColor(bitmap)
            // The colour change runs on the effect handler's own dispatcher.
            withContext(dispatcher) {
                effectHandler.setBackgroundColor(color)
            }
        }
        else -> {
            val color = CameraViewModel.createColor(0f, 0f, 0f, 1f)
            withContext(dispatcher) {
                effectHandler.setBackgroundColor(color)
            }
            // The colour picker is told black only when it is enabled.
            if(config.isColorPickerEnabled) {
                backgroundColor.postValue(Color.BLACK)
            }
        }
    }
    // The commands are built on every call but applied only while mediaSource equals
    // pendingResource. If they differ, the colour is still set and the commands are dropped.
    val setBackgroundResourceCommands = backgroundSource.buildCommands(BackgroundFile(mediaSource))
    if(pendingResource == mediaSource) {
        effectHandler.applyEffects(setBackgroundResourceCommands)
    }
}
