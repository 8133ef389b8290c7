/*
 * Holds the two required strings, name and category, of a tag's attributes.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaTagsAttributes(
    val name: String,
    val category: String
)
