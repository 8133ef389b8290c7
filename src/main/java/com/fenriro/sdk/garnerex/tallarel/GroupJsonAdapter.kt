/*
 * Maps Group to and from a JSON object with "name", "group_id" and "channels", using String, Int
 * and List<Channel> adapters from Moshi. All three keys are required and non-null: a JSON null
 * throws inside the read loop, and a missing key throws when the Group is built. Writing emits the
 * keys in that same order.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class GroupJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Group>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "group_id", "channels")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Int::class.java is the primitive int class, so a JSON null for group_id comes back as null and
   * is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "groupId")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can find an adapter for Channel
   * inside the list.
   */
  private val listOfChannelAdapter: JsonAdapter<List<Channel>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(),
      "channels")

  public override fun toString(): String = "GeneratedJsonAdapter(Group)"

  public override fun fromJson(reader: JsonReader): Group {
    var name: String? = null
    var groupId: Int? = null
    var channels: List<Channel>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
        1 -> groupId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", "group_id",
            reader)


        2 -> channels = listOfChannelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channels",
            "channels", reader)


        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run in the order name, groupId, channels, and an empty channels list
    // passes.
    return Group(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        groupId = groupId ?: throw Util.missingProperty("groupId", "group_id", reader),
        channels = channels ?: throw Util.missingProperty("channels", "channels", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Group?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    // The JSON key group_id is used here, not the property name.
    writer.name("group_id")
    intAdapter.toJson(writer, value_.groupId)
    writer.name("channels")
    listOfChannelAdapter.toJson(writer, value_.channels)
    writer.endObject()
  }
}
