package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

/**
 * A playlist entry of the playlists listing; all three fields are required.
 */
@JsonClass(generateAdapter = true)
data class ZalvazaPlaylistItem(
    val id: String,
    val type: String,
    val attributes: ZalvazaPlaylistAttributes
)
