/*
 * Home page payload: popular tracks, genre playlists and collections, all three required non-null
 * lists.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class RequestHomePageResponse(
    val popularTracks: List<MusicLibraryTrackResponse>,
    val genrePlaylists: List<MusicLibraryPlaylistResponse>,
    val collections: List<MusicLibraryPlaylistResponse>
)
