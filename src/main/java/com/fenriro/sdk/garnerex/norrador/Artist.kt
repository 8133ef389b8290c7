/*
 * Immutable artist record that Moshi maps to and from a JSON object.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Artist(
    val name: String,
    val imageUrl: String,
    val id: Int,
    val others: Boolean
)
