/*
 * Holds a tag's id, type and nested attributes, all of them required.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaTagsData(
    val id: String,
    val type: String,
    val attributes: ZalvazaTagsAttributes
)
