/*
 * Top-level payload bundling tracks, popular track strings, and the mood, genre, style and artist
 * lists.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NorraDorResponse(
    val tracks: List<NorraDorTrack>,
    val popularTracks: List<String>,
    val moods: List<Category>,
    val genres: List<Category>,
    val styles: List<Category>,
    val artists: List<Artist>
)
