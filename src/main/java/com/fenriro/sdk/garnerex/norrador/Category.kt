/*
 * Immutable category record with a name, numeric id and others flag.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    val name: String,
    val id: Int,
    val others: Boolean
)
