/*
 * Reads and writes GetPATRequest.GetPatResponse as a JSON object with optional "data" and "error"
 * entries, each handled by a nullable adapter from Moshi. Neither entry is required, so a missing
 * key and a JSON null both leave that property null. Nothing checks that either one is set.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetPATRequest_GetPatResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPATRequest.GetPatResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val dataAdapter: JsonAdapter<GetPATRequest.Data?> = moshi.adapter(GetPATRequest.Data::class.java,
      emptySet(), "data")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(),
      "error")

  public override fun toString(): String = "GeneratedJsonAdapter(GetPATRequest.GetPatResponse)"

  public override fun fromJson(reader: JsonReader): GetPATRequest.GetPatResponse {
    var data: GetPATRequest.Data? = null
    var error: Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and the adapter may return null for a JSON
        // null.
        0 -> data = dataAdapter.fromJson(reader)
        1 -> error = nullableErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPATRequest.GetPatResponse(
        data = data,
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPATRequest.GetPatResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written in this order, with null values passed straight to the
    // nullable adapters.
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
