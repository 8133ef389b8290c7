/*
 * Converts ZalvazaPlaylistAttributes to and from JSON objects with Moshi. fromJson walks the
 * object's keys once, matches them against options and keeps each known value in a local. Only
 * after endObject does it check that name, image and duration were present and build the value,
 * while description may be absent or null. toJson writes all four keys in a fixed order.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaPlaylistAttributesJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaPlaylistAttributes>() {
    /**
     * Indexes 0 to 3 map to name, description, image and duration in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "description", "image", "duration")

    /**
     * One String adapter serves both name and image, because the lookup depends on type and
     * annotations and the last argument only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "duration")

    override fun fromJson(reader: JsonReader): ZalvazaPlaylistAttributes {
        var name: String? = null
        var description: String? = null
        var image: String? = null
        var duration: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value, and a key seen twice
            // keeps its last value. An explicit JSON null for name, image or duration throws here,
            // while an absent key throws later as a missing property.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> duration = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaPlaylistAttributes(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            image = image ?: throw Util.missingProperty("image", "image", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaPlaylistAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.endObject()
    }

    /**
     * The capacity 47 is the exact length: 21 for the prefix, 25 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ZalvazaPlaylistAttributes").append(')')
    }
}
