/*
 * Moshi model of one category: numeric id, name, playlist string and its groups.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @JvmField
    @Json(name = "category_id") val categoryId: Int,
    @JvmField
    @Json(name = "name") val name: String,
    @Json(name = "playlist") val playlist: String,
    @JvmField
    @Json(name = "groups") val groups: List<Group>
)
