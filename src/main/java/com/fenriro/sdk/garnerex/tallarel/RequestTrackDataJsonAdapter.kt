/*
 * Maps RequestTrackData to and from a JSON object with one required "tasks" array, read and
 * written through a List<TrackTask> adapter from Moshi. Any other key is skipped. A JSON null for
 * tasks throws unexpectedNull, and a missing key throws missingProperty after the object closes.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class RequestTrackDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestTrackData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tasks")

  private val listOfTrackTaskAdapter: JsonAdapter<List<TrackTask>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackTask::class.java), emptySet(),
      "tasks")

  public override fun toString(): String = "GeneratedJsonAdapter(RequestTrackData)"

  public override fun fromJson(reader: JsonReader): RequestTrackData {
    var tasks: List<TrackTask>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> tasks = listOfTrackTaskAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tasks",
            "tasks", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty array is accepted; only an absent or null tasks value fails.
    return RequestTrackData(
        tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RequestTrackData?): Unit {
    // A null RequestTrackData is rejected here, so callers that want null output wrap the adapter
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tasks")
    listOfTrackTaskAdapter.toJson(writer, value_.tasks)
    writer.endObject()
  }
}
