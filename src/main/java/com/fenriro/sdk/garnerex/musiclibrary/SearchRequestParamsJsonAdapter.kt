/*
 * Converts SearchRequestParams to and from a JSON object with a nested "page" object and a "title"
 * string. The page object is read and written by whatever adapter Moshi resolves for PageParams,
 * so any default page size is applied there and not here. Both keys are required and must be
 * non-null.
 */
package com.fenriro.sdk.garnerex.musiclibrary

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SearchRequestParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchRequestParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("page", "title")

  /**
   * Resolved once when this adapter is built, and reused for every nested page read or write.
   */
  private val pageParamsAdapter: JsonAdapter<PageParams> = moshi.adapter(PageParams::class.java,
      emptySet(), "page")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun fromJson(reader: JsonReader): SearchRequestParams {
    var page: PageParams? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null "page" fails here, while a missing one fails after endObject. Errors from
          // inside the nested object come from the page adapter.
          page = pageParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page",
              reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys at this level are skipped. The nested page adapter applies its own rules
          // to keys inside "page".
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SearchRequestParams(
        page = page ?: throw Util.missingProperty("page", "page", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SearchRequestParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("page")
    // The nested object is written in full by the page adapter between the "page" name and
    // "title".
    pageParamsAdapter.toJson(writer, value.page)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SearchRequestParams").append(')')
    }
}
