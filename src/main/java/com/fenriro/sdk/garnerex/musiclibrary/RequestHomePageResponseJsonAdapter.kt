/*
 * Converts RequestHomePageResponse to and from a JSON object with the keys popular_tracks,
 * genre_playlists and collections. Each value is a JSON array. The elements are handled by the
 * adapters Moshi resolves for MusicLibraryTrackResponse and MusicLibraryPlaylistResponse. One list
 * adapter is shared by both playlist fields. fromJson gathers the three lists in any key order and
 * requires all of them before it builds the object.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class RequestHomePageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestHomePageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("popular_tracks", "genre_playlists",
      "collections")

  /**
   * Built from a parameterized List type, so each array element goes through Moshi's adapter for
   * MusicLibraryTrackResponse. An element that fails there fails the whole response.
   */
  private val trackListAdapter: JsonAdapter<List<MusicLibraryTrackResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MusicLibraryTrackResponse::class.java), emptySet(), "popularTracks")

  /**
   * Shared by genrePlaylists and collections because both have the same element type. The
   * "genrePlaylists" label only names the property in error messages.
   */
  private val playlistListAdapter: JsonAdapter<List<MusicLibraryPlaylistResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MusicLibraryPlaylistResponse::class.java), emptySet(), "genrePlaylists")

  override fun fromJson(reader: JsonReader): RequestHomePageResponse {
    var popularTracks: List<MusicLibraryTrackResponse>? = null
    var genrePlaylists: List<MusicLibraryPlaylistResponse>? = null
    var collections: List<MusicLibraryPlaylistResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array gives an empty list and is accepted. Only a JSON null, or a missing
          // key, is rejected.
          popularTracks = trackListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("popularTracks", "popular_tracks", reader)
        }
        1 -> {
          genrePlaylists = playlistListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("genrePlaylists", "genre_playlists", reader)
        }
        2 -> {
          collections = playlistListAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("collections", "collections", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys outside the three known ones are skipped along with their arrays or objects.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three lists must have appeared. A response holding only popular_tracks, for example,
    // throws a missingProperty error for genrePlaylists.
    return RequestHomePageResponse(
        popularTracks = popularTracks ?: throw Util.missingProperty("popularTracks",
            "popular_tracks", reader),
        genrePlaylists = genrePlaylists ?: throw Util.missingProperty("genrePlaylists",
            "genre_playlists", reader),
        collections = collections ?: throw Util.missingProperty("collections", "collections",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RequestHomePageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("popular_tracks")
    // Lists are written back in the fixed key order, one element at a time, through the same
    // element adapters.
    trackListAdapter.toJson(writer, value.popularTracks)
    writer.name("genre_playlists")
    playlistListAdapter.toJson(writer, value.genrePlaylists)
    writer.name("collections")
    playlistListAdapter.toJson(writer, value.collections)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RequestHomePageResponse").append(')')
    }
}
