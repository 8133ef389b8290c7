/*
 * Converts TrackTask to and from JSON, renaming the keys task_id, task_status_code,
 * task_status_text and download_link to taskId, statusCode, statusName and url. All four values
 * are required and non-null. fromJson reads them in any order and checks them together after the
 * closing brace. toJson writes them back in that fixed order.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TrackTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackTask>() {
  /**
   * The indices 0 to 3 match the when branches, so the order of these names and the branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("task_id", "task_status_code",
      "task_status_text", "download_link")

  /**
   * Shared by taskId, statusName and url. The "taskId" label only names the property in error
   * messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "taskId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "statusCode")

  override fun fromJson(reader: JsonReader): TrackTask {
    var taskId: String? = null
    var statusCode: Int? = null
    var statusName: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          taskId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taskId", "task_id",
              reader)
        }
        1 -> {
          // task_status_code must be a JSON number that fits in an Int. A decimal or an
          // out-of-range value throws instead of being truncated.
          statusCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusCode",
              "task_status_code", reader)
        }
        2 -> {
          statusName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusName",
              "task_status_text", reader)
        }
        3 -> {
          // download_link is required like the others, so a task whose link is null or absent
          // fails to parse.
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "download_link",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Other task fields are skipped with their values.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws here and names both sides, for example url and download_link.
    return TrackTask(
        taskId = taskId ?: throw Util.missingProperty("taskId", "task_id", reader),
        statusCode = statusCode ?: throw Util.missingProperty("statusCode", "task_status_code",
            reader),
        statusName = statusName ?: throw Util.missingProperty("statusName", "task_status_text",
            reader),
        url = url ?: throw Util.missingProperty("url", "download_link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TrackTask?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("task_id")
    stringAdapter.toJson(writer, value.taskId)
    writer.name("task_status_code")
    intAdapter.toJson(writer, value.statusCode)
    writer.name("task_status_text")
    stringAdapter.toJson(writer, value.statusName)
    writer.name("download_link")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("TrackTask").append(')')
    }
}
