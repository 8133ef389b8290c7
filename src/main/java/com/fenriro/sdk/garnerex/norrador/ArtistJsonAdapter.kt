/*
 * Converts between Artist values and JSON objects with the keys name, imageUrl, id and others. The
 * constructor resolves one child adapter per value type from the given Moshi instance. fromJson
 * reads keys in any order into nullable locals and checks that all four were present only after
 * the closing brace. toJson writes the four keys in a fixed order. Moshi finds this class through
 * the ArtistJsonAdapter name when an Artist adapter is requested.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArtistJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Artist>() {
  /**
   * The positions in this list are the indexes that selectName returns in fromJson, so reordering
   * it means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "imageUrl", "id",
      "others")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "others")

  override fun fromJson(reader: JsonReader): Artist {
    var name: String? = null
    var imageUrl: String? = null
    var id: Int? = null
    var others: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any key is rejected
      // rather than stored.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
            "imageUrl", reader)
        2 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        3 -> others = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("others",
            "others", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped too, or the next selectName would meet a value instead of a
          // name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails here; for example, {"name":"A","id":1,"others":true} throws
    // for imageUrl.
    return Artist(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        others = others ?: throw Util.missingProperty("others", "others", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Artist?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value.imageUrl)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("others")
    booleanAdapter.toJson(writer, value.others)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Artist)"
}
