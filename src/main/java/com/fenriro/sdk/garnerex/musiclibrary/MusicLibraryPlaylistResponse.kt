package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonClass

/**
 * A genre playlist or a collection of the music library home page.
 */
@JsonClass(generateAdapter = true)
internal data class MusicLibraryPlaylistResponse(
    val id: String,
    val title: String,
    val imageUrl: String?
)
