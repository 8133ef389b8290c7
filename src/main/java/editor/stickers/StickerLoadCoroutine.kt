/*
 * Loads one page of stickers for the view model. The picker mode decides whether the search runs,
 * a result goes to onStickersResult, and any EditorException becomes state after a delay.
 * StickerLoadCoroutine wraps this call as a suspend function of a scope, so it can be launched.
 */
package editor.stickers

import app.sticker.api.DefaultPickerMode
import app.editor.model.EditorException
import app.editor.model.UnsupportedEffectException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun StickersViewModel.loadStickerCoroutine(stickerId: String, stickerSize: Int): Unit {
    try {
        // Any mode other than DefaultPickerMode fails at once and ends in the same catch path as a
        // failed search.
        val stickers = when (apiConfig.mode) {
            is DefaultPickerMode -> repository.searchStickers(
                stickerId,
                stickerSize
            )
            else -> throw UnsupportedEffectException.INSTANCE
        }
        StickersViewModel.onStickersResult(this, stickers);
    } catch (e: EditorException) {
        delay(delayMillis);
        setState(e)
    }
}

/**
 * The load of one page of stickers for [query] from [offset], that StickersViewModel.loadStickers
 * launches in the view model's scope.
 */
class StickerLoadCoroutine(
    val viewModel: StickersViewModel,
    val query: String,
    val offset: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadStickerCoroutine(query, offset)
}
