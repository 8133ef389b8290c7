/*
 * Loads a file list on the IO dispatcher and posts it to previewLive.
 */
package editor2

import app.effects6.TextEffect
import kotlinx.coroutines.withContext
import player.ConfigHolder
import app.editor4.EffectUtils

private suspend fun settingsListPublisher(textEffect: TextEffect<*>?, viewModel: EditorViewModel) {
    val fileList = withContext(
        ConfigHolder.getConfig().getIoDispatcher()
    ) { observeScrollCoroutine(viewModel) }

    val appearanceParams = textEffect?.getAppearanceParams()

    // Files are filtered when there is no text effect, no appearance params, or a nonzero shadow
    // radius; only a zero radius posts the list unfiltered.
    if (appearanceParams == null || appearanceParams.getShadowRadius() != 0L) {
        viewModel.previewLive.l(EffectUtils.filterExistingFiles(fileList))
    } else {
        viewModel.previewLive.l(fileList)
    }
}
