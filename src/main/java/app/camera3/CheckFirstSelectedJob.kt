/*
 * Applies the background source's default commands, then passes the source of the first checked
 * thumb to a PreviewLambda of kind 1.
 */
package app.camera3

import android.util.Log
import app.media.ImageLoader
import app.media.NoBackgroundFile

suspend fun CameraViewModel.checkFirstSelectedJob(checkedThumbs: ImageLoader) {
    val backgroundSource = backgroundSource.value
    // A null source or an empty command list applies nothing.
    backgroundSource?.getDefaultCommands(NoBackgroundFile)?.takeIf { it.isNotEmpty() }?.let {
        effectHandler.applyEffects(it)
    }
    val onFirstChecked = PreviewLambda(this, checkedThumbs, 1)
    Log.d("CheckableGalleryThumbs", "doOnFirstChecked")
    // only the first checked thumb is handed on
    featureFlags.thumbs.firstOrNull { it.isChecked }?.let { onFirstChecked.invoke(it.source) }
}
