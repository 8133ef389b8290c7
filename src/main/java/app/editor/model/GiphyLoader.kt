package app.editor.model

import app.editor7.StickerBundle
import java.io.File

/**
 * Sticker source of the editor (StickerRepository): pages of stickers for a search text and the
 * download of one sticker's file.
 */
interface GiphyLoader {

    /** Writes the file at [url] to [path]. */
    suspend fun downloadSticker(path: File, url: String)

    /** The page of stickers for [search] (all stickers when empty) starting at [offset]. */
    suspend fun searchStickers(search: String, offset: Int): StickerBundle
}
