package app.editor

import app.editor7.StickerEffectCreationParams

/**
 * The screen that takes what the stickers sheet (EditorStickersFragment) picks.
 */
interface OnStickerEffectChangeHandler {

    /** A sticker was picked: its picture, size and where its full size is found. */
    fun onStickerSelected(params: StickerEffectCreationParams) {}

    /** The stickers sheet closed. */
    fun onStickersClosed() {}
}
