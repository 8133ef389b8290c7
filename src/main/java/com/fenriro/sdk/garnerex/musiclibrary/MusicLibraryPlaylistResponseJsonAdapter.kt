/*
 * Converts MusicLibraryPlaylistResponse to and from a JSON object with Moshi, mapping the keys
 * playlist_id, title and image_url onto id, title and imageUrl. fromJson accepts the keys in any
 * order and keeps the last value if a key repeats. It builds the object only after the closing
 * brace, once it knows which required keys were seen. toJson writes the three keys in a fixed
 * order.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MusicLibraryPlaylistResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MusicLibraryPlaylistResponse>() {
  /**
   * selectName returns the index of the matched name in this list, so the when branches 0 to 2
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("playlist_id", "title",
      "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageUrl")

  override fun fromJson(reader: JsonReader): MusicLibraryPlaylistResponse {
    var id: String? = null
    var title: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required key fails here and names both the property and
          // the JSON key; a key that is absent is caught later by missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "playlist_id",
              reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          // image_url may be null or absent, and either way imageUrl stays null.
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unlisted keys are skipped together with their whole value, however deeply nested, so
          // extra fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required values that never appeared throw here, so a partial object is never returned.
    return MusicLibraryPlaylistResponse(
        id = id ?: throw Util.missingProperty("id", "playlist_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: MusicLibraryPlaylistResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("playlist_id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("MusicLibraryPlaylistResponse").append(')')
    }
}
