/*
 * Single track record with string identifiers and URLs, a Long duration, an optional artistId and
 * three lists of Int values.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorraDorTrack(
    val id: String,
    val title: String,
    val subtitle: String,
    val artistId: Int?,
    val downloadUrl: String,
    val imageUrl: String,
    val duration: Long,
    val genre: List<Int>,
    val moods: List<Int>,
    val styles: List<Int>
)
