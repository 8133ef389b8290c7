/*
 * One sticker entry read from JSON, with an id, a title and an Images holder whose preview and
 * original links may be absent.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerGifDTO(
    val id: String,
    val images: Images,
    val title: String
) {
    @JsonClass(generateAdapter = true)
    data class Images(
        val preview: GifData?,
        val original: GifData?
    )

    @JsonClass(generateAdapter = true)
    data class GifData(
        val url: String?
    )
}
