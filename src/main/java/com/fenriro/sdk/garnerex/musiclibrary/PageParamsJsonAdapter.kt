/*
 * Converts PageParams to and from JSON, where the key "number" holds pageNumber and "size" is
 * optional. mask0 records whether size was read. That choice decides between calling the normal
 * constructor and the reflective default-argument constructor, which fills in size = 500 when the
 * key is absent. That constructor is looked up once and cached.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PageParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PageParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("number", "size")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "pageNumber")

  /**
   * Volatile, so a Constructor found on one thread is seen by the others. If two threads race,
   * each just repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<PageParams>? = null

  override fun fromJson(reader: JsonReader): PageParams {
    var pageNumber: Int? = null
    // Placeholder only. When size is absent, the constructor ignores this 0 because the mask bit
    // asks for the default.
    var size: Int? = 0
    // All bits start set, which means every defaultable parameter should take its default. Bit 1
    // (value 2) stands for size, the second parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pageNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageNumber",
              "number", reader)
        }
        1 -> {
          size = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
          // Clearing bit 1 gives 0xfffffffd and marks size as supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when every defaultable parameter was supplied. For example,
    // {"number":3,"size":20} ends with mask0 equal to 0xfffffffd and calls PageParams(3, 20)
    // directly.
    return if (mask0 == 0xfffffffd.toInt()) {
      PageParams(
          pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "number", reader),
          size = size as Int
      )
    } else {
      // For {"number":3}, mask0 stays -1, so this path passes size 0 with mask -1 and the
      // constructor replaces the 0 with 500.
      val localConstructor: Constructor<PageParams> = this.constructorRef ?: PageParams::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          pageNumber ?: throw Util.missingProperty("pageNumber", "number", reader),
          size,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PageParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    intAdapter.toJson(writer, value.pageNumber)
    writer.name("size")
    intAdapter.toJson(writer, value.size)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("PageParams").append(')')
    }
}
