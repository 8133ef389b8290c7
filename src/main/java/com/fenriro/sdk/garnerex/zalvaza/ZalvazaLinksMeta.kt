/*
 * Paging metadata; the JSON key total_count maps to the nullable count.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaLinksMeta(
    @Json(name = "total_count")
    val count: Int?
)
