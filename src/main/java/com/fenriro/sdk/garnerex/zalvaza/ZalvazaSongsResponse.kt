/*
 * Pairs one required song item with a required list of included ZalvazaItem entries.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongsResponse(
    val data: ZalvazaSongItem,
    val included: List<ZalvazaItem>
)
