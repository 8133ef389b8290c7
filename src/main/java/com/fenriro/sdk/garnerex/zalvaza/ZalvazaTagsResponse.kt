/*
 * Holds a required list of tag data entries plus a required ZalvazaLinks value.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaTagsResponse(
    val data: List<ZalvazaTagsData>,
    val links: ZalvazaLinks
)
