/*
 * Holds a song's attributes. Every field is nullable, and key, playlistIds and tags are typed Any?
 * so they can take any JSON value.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongAttributes(
    val bpm: Int?,
    val description: String?,
    val energy: String?,
    val explicit: Boolean?,
    val key: Any?,
    val lyrics: String?,
    val playlistIds: Any?,
    val tags: Any?,
    val title: String?
)
