/*
 * Converts MusicLibraryTrackResponse to and from JSON. Ten keys map onto properties, and some are
 * renamed: external_id becomes trackId and image_url becomes imageUrl. Seven values are required:
 * trackId, title, subtitle, artist, album, duration and url. Three are optional: genre, mood and
 * imageUrl. fromJson collects the values into nullable locals in any key order. It then checks the
 * required ones and builds the object in a single constructor call. toJson writes every key back
 * in the order of the options list, using one shared adapter for each value type.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MusicLibraryTrackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MusicLibraryTrackResponse>() {
  /**
   * The position of each name is the index selectName returns, and the when branches 0 to 9 rely
   * on it. For example, "duration" is index 5 and "image_url" is index 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("external_id", "title",
      "subtitle", "artist", "album", "duration", "url", "genre", "mood", "image_url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "trackId")

  /**
   * duration is read as a Long. A JSON number that is not a whole number, or that is outside the
   * Long range, makes the adapter throw instead of truncating it.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "duration")

  /**
   * One nullable string adapter serves genre, mood and imageUrl. The "genre" label only names the
   * property in error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "genre")

  override fun fromJson(reader: JsonReader): MusicLibraryTrackResponse {
    var trackId: String? = null
    var title: String? = null
    var subtitle: String? = null
    var artist: String? = null
    var album: String? = null
    var duration: Long? = null
    var url: String? = null
    var genre: String? = null
    var mood: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are consumed whole, so new server fields are ignored.
          reader.skipValue()
        }
        0 -> {
          // Required keys reject an explicit null at once. The error names the property and the
          // JSON key, for example trackId and external_id.
          trackId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trackId",
              "external_id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          subtitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle",
              "subtitle", reader)
        }
        3 -> {
          artist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artist", "artist",
              reader)
        }
        4 -> {
          album = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("album", "album",
              reader)
        }
        5 -> {
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
        }
        6 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        7 -> {
          // genre, mood and imageUrl accept null or absence, and each leaves the local as null.
          genre = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          mood = nullableStringAdapter.fromJson(reader)
        }
        9 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Each required value that was never read throws missingProperty here, after endObject. For
    // example, an object without "url" fails even if all the other keys are valid.
    return MusicLibraryTrackResponse(
        trackId = trackId ?: throw Util.missingProperty("trackId", "external_id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
        artist = artist ?: throw Util.missingProperty("artist", "artist", reader),
        album = album ?: throw Util.missingProperty("album", "album", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        genre = genre,
        mood = mood,
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value: MusicLibraryTrackResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("external_id")
    // The JSON keys come out in a fixed order whatever order they had when read, so a round trip
    // keeps the values but not the key order.
    stringAdapter.toJson(writer, value.trackId)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("artist")
    stringAdapter.toJson(writer, value.artist)
    writer.name("album")
    stringAdapter.toJson(writer, value.album)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("genre")
    nullableStringAdapter.toJson(writer, value.genre)
    writer.name("mood")
    nullableStringAdapter.toJson(writer, value.mood)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MusicLibraryTrackResponse").append(')')
    }
}
