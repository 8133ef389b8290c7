/*
 * Moshi model wrapping the category list from JSON field categories.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @JvmField
    @Json(name = "categories") val categories: List<Category>
)
