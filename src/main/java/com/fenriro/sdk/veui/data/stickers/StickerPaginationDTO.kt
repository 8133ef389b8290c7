/*
 * Paging figures for one sticker page: the offset, the total count and the returned count.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StickerPaginationDTO(
    val offset: Int,
    val totalCount: Int,
    val returnedCount: Int
)
