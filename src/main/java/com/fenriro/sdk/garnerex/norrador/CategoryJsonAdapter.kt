/*
 * Converts between Category values and JSON objects keyed name, id and others, using the same
 * read-then-validate pattern as the artist adapter. Keys are collected into nullable locals in any
 * order, and unknown keys are skipped. The required keys are checked once the object closes.
 * Writing emits the three keys in a fixed order.
 */
package com.fenriro.sdk.garnerex.norrador

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "id", "others")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "others")

  override fun fromJson(reader: JsonReader): Category {
    var name: String? = null
    var id: Int? = null
    var others: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"name":"Jazz","extra":[1],"id":3,"others":false} maps name to 0, extra to -1
      // (skipped), id to 1 and others to 2.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> others = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("others",
            "others", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in parameter order, so when several keys are missing the error names name
    // before id, and id before others.
    return Category(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        others = others ?: throw Util.missingProperty("others", "others", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Category?) {
    // Null input is refused, so callers holding a nullable Category need this adapter wrapped with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("others")
    booleanAdapter.toJson(writer, value.others)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Category)"
}
