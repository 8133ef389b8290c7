/*
 * Holds a response made of a song list, an included item list and links, all non-null.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaResponse(
    val data: List<ZalvazaSongItem>,
    val included: List<ZalvazaItem>,
    val links: ZalvazaLinks
)
