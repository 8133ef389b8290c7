package app.editor2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.util.Log
import app.effects.ui.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photoeditor.analytics.ExportFinished
import reporting.ReporterRegistry
import java.io.File

/**
 * Saves the edited picture: the picture in the editor with the text layers drawn over it, as a
 * JPEG in exportDir (the app's files/export folder when no directory is set). The file's uri
 * reaches the screen through the view model's exportResult; the outcome is reported as
 * export_pe.
 */
class PhotoExportJob(
    private val viewModel: PhotoEditorViewModel,
    private val exportDir: Uri?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = withContext(Dispatchers.IO) { runCatching { export() } }
        ReporterRegistry.launchReporter(ExportFinished(result.isSuccess))
        result
            .onSuccess { uri ->
                Log.d(TAG, "Exported = $uri")
                viewModel.exportResult.value = OneTimeEvent(uri)
            }
            .onFailure { Log.e(TAG, "Export failed", it) }
    }

    private fun export(): Uri {
        val source = viewModel.bitmap ?: throw IllegalStateException("No picture to export")
        val picture = source.copy(Bitmap.Config.ARGB_8888, true)
        // The text layers were drawn at the preview's size; they are scaled onto the picture.
        viewModel.textsBitmap?.let { texts ->
            Canvas(picture).drawBitmap(texts, null, Rect(0, 0, picture.width, picture.height), Paint(Paint.FILTER_BITMAP_FLAG))
        }
        val path = exportDir?.path
        val dir = if (path.isNullOrEmpty()) {
            File(viewModel.getApplication<Application>().filesDir, "export")
        } else {
            File(path)
        }
        dir.mkdirs()
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return Uri.fromFile(file)
    }

    companion object {
        private const val TAG = "PhotoExportJob"
        private const val JPEG_QUALITY = 95
    }
}
