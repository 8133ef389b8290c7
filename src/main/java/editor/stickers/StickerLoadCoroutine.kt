package editor.stickers

import com.fenriro.sdk.veui.data.stickers.StickerRepository
import app.sticker.api.DefaultPickerMode
import app.editor.model.EditorException
import kotlinx.coroutines.delay

suspend fun StickersViewModel.loadStickerCoroutine(stickerId: String, stickerSize: Int): Unit {
    // Only EditorException is caught; other exceptions reach the caller.
    try {
        val stickers = when (apiConfig.mode) {
            is DefaultPickerMode -> (repository as StickerRepository).loadStickers(
                stickerId,
                stickerSize
            )
        }
        onStickersResult(stickers);
    } catch (e: EditorException) {
        // Failures are reported only after delayMillis, while success is published immediately.
        delay(delayMillis);
        setLoadState(e)
    }
}
