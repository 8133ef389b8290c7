/*
 * Decodes and encodes a whole NorraDorResponse by delegating each array to a list adapter obtained
 * from Moshi. Each list adapter in turn uses its element type's adapter, so every track, category
 * and artist passes through its own adapter. One bad element therefore aborts the entire response.
 * All six arrays are required and must not be null, and unknown top-level keys are skipped.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class NorraDorResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NorraDorResponse>() {
  /**
   * The JSON key for popular tracks is popular_tracks, not the property name, and this list, the
   * error calls and toJson all use that spelling.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tracks", "popular_tracks",
      "moods", "genres", "styles", "artists")

  /**
   * Adapters are resolved in the constructor, so a type Moshi cannot adapt fails when this adapter
   * is built rather than during parsing; the trailing name only labels such lookup errors.
   */
  private val norraDorTrackadapter: JsonAdapter<List<NorraDorTrack>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NorraDorTrack::class.java),
      emptySet(), "tracks")

  private val stringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "popularTracks")

  /**
   * One list adapter serves moods, genres and styles, since all three hold Category elements.
   */
  private val categoryadapter: JsonAdapter<List<Category>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java),
          emptySet(), "moods")

  private val artistadapter: JsonAdapter<List<Artist>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Artist::class.java),
          emptySet(), "artists")

  override fun fromJson(reader: JsonReader): NorraDorResponse {
    var tracks: List<NorraDorTrack>? = null
    var popularTracks: List<String>? = null
    var moods: List<Category>? = null
    var genres: List<Category>? = null
    var styles: List<Category>? = null
    var artists: List<Artist>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and yields an empty list; only a JSON null or a missing key
        // fails.
        0 -> tracks = norraDorTrackadapter.fromJson(reader) ?: throw Util.unexpectedNull("tracks",
            "tracks", reader)
        1 -> popularTracks = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("popularTracks",
            "popular_tracks", reader)
        2 -> moods = categoryadapter.fromJson(reader) ?: throw Util.unexpectedNull("moods",
            "moods", reader)
        3 -> genres = categoryadapter.fromJson(reader) ?: throw Util.unexpectedNull("genres",
            "genres", reader)
        4 -> styles = categoryadapter.fromJson(reader) ?: throw Util.unexpectedNull("styles",
            "styles", reader)
        5 -> artists = artistadapter.fromJson(reader) ?: throw Util.unexpectedNull("artists",
            "artists", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are reported in parameter order, tracks first, so fixing one error can reveal
    // the next.
    return NorraDorResponse(
        tracks = tracks ?: throw Util.missingProperty("tracks", "tracks", reader),
        popularTracks = popularTracks ?: throw Util.missingProperty("popularTracks",
            "popular_tracks", reader),
        moods = moods ?: throw Util.missingProperty("moods", "moods", reader),
        genres = genres ?: throw Util.missingProperty("genres", "genres", reader),
        styles = styles ?: throw Util.missingProperty("styles", "styles", reader),
        artists = artists ?: throw Util.missingProperty("artists", "artists", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: NorraDorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tracks")
    norraDorTrackadapter.toJson(writer, value.tracks)
    // Keys are written in this fixed order regardless of the order in which they were read.
    writer.name("popular_tracks")
    stringAdapter.toJson(writer, value.popularTracks)
    writer.name("moods")
    categoryadapter.toJson(writer, value.moods)
    writer.name("genres")
    categoryadapter.toJson(writer, value.genres)
    writer.name("styles")
    categoryadapter.toJson(writer, value.styles)
    writer.name("artists")
    artistadapter.toJson(writer, value.artists)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(NorraDorResponse)"
}
