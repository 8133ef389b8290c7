/*
 * Reads and writes GetPlayMusicResponse as a JSON object whose "data" and "error" keys are both
 * optional. Each value goes through a nullable adapter from Moshi, so a missing key or a JSON null
 * leaves that property null, and no key is required.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetPlayMusicResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPlayMusicResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  private val nullableErrorAdapter: JsonAdapter<Error?> = moshi.adapter(Error::class.java, emptySet(),
      "error")

  public override fun toString(): String = "GeneratedJsonAdapter(GetPlayMusicResponse)"

  /**
   * Keys other than data and error are skipped along with their values, so extra fields in a
   * response do not fail parsing.
   */
  public override fun fromJson(reader: JsonReader): GetPlayMusicResponse {
    var data: Data? = null
    var error: Error? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableDataAdapter.fromJson(reader)
        1 -> error = nullableErrorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPlayMusicResponse(
        data = data,
        error = error
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPlayMusicResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Always writes both names, handing null values to the nullable adapters.
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("error")
    nullableErrorAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
