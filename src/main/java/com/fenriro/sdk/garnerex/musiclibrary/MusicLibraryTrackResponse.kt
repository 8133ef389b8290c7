package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonClass

/**
 * One track of the music library: external_id through url are required, genre, mood and
 * image_url may be missing. The duration is in nanoseconds.
 */
@JsonClass(generateAdapter = true)
internal data class MusicLibraryTrackResponse(
    val trackId: String,
    val title: String,
    val subtitle: String,
    val artist: String,
    val album: String,
    val duration: Long,
    val url: String,
    val genre: String?,
    val mood: String?,
    val imageUrl: String?
) {
    val id: String get() = trackId
    val coverUrl: String? get() = imageUrl
}
