/*
 * Holds one audio entry's attributes; every field is nullable, so a missing or null key simply
 * leaves it null.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaAudioAttributes(
    val description: String?,
    val duration: Double?,
    val instrumental: Boolean?,
    @Json(name = "song_id")
    val songId: String?,
    val versions: ZalvazaAudioVersions?,
    val image: String?,
    val name: String?,
)
