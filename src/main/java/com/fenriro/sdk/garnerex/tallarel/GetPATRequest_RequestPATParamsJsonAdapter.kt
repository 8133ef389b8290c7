/*
 * Maps GetPATRequest.RequestPATParams to and from a JSON object of three strings under
 * "custom_id", "license" and "token", all sharing one String adapter. Every key is required and
 * non-null: reading fails on a JSON null inside the loop and on a missing key after it. Writing
 * always emits all three keys in that order.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetPATRequest_RequestPATParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPATRequest.RequestPATParams>() {
  /**
   * Positions 0 to 2 line up with the when branches in fromJson, and the JSON key "custom_id" maps
   * to the property customId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("custom_id", "license", "token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "customId")

  public override fun toString(): String =
      "GeneratedJsonAdapter(GetPATRequest.RequestPATParams)"

  public override fun fromJson(reader: JsonReader): GetPATRequest.RequestPATParams {
    var customId: String? = null
    var license: String? = null
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // unexpectedNull names both the property and the JSON key, so the error points at
        // custom_id in the input.
        0 -> customId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customId",
            "custom_id", reader)
        1 -> license = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("license",
            "license", reader)
        2 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so when several keys are missing the error reports
    // customId first.
    return GetPATRequest.RequestPATParams(
        customId = customId ?: throw Util.missingProperty("customId", "custom_id", reader),
        license = license ?: throw Util.missingProperty("license", "license", reader),
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPATRequest.RequestPATParams?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("custom_id")
    stringAdapter.toJson(writer, value_.customId)
    writer.name("license")
    stringAdapter.toJson(writer, value_.license)
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.endObject()
  }
}
