package objects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import project.ObjectEffectRequest

/** Loads the bitmaps of the pictures put on the video. Call it off the main thread. */
class ObjectEffectsRepository(private val context: Context) {

    fun loadBitmap(request: ObjectEffectRequest): Bitmap {
        val uri = request.source.uri
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        return requireNotNull(bitmap) { "Can not decode bitmap from $uri" }
    }
}
