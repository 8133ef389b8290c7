/*
 * Holds paging links; self is required, and the other page links and meta may be null.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaLinks(
    val self: String,
    val first: String?,
    val prev: String?,
    val next: String?,
    val last: String?,
    val meta: ZalvazaLinksMeta?
)
