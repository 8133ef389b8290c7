package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

/**
 * One page of playlists: both fields are required, an empty data list is accepted.
 */
@JsonClass(generateAdapter = true)
data class ZalvazaPlaylistsResponse(
    val data: List<ZalvazaPlaylistItem>,
    val links: ZalvazaLinks
)
