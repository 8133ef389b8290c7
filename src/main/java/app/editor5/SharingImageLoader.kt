/*
 * Loads the preview bitmap through bitmapCache with a corner radius from resources, then sets it
 * on binding.iconEnd on the main thread.
 */
package app.editor5

import android.net.Uri
import com.fenriro.sdk.ve.demo.R
import ui.bindings.PlayerOverlayBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShareFragment.loadSharingImage(
    uri: Uri,
    binding: PlayerOverlayBinding,
) {
    val cornerRadius = resources.getDimension(R.dimen.corner_radius).toInt()
    val bitmap = bitmapCache.loadBitmap(uri, cornerRadius)
    withContext(Dispatchers.Main) { binding.iconEnd.setImageBitmap(bitmap) }
}
