/*
 * Converts ZalvazaLinksMeta to and from a JSON object whose only recognised key is total_count.
 * Every other key is skipped, and an absent or null total_count leaves count null.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ZalvazaLinksMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZalvazaLinksMeta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("total_count")
    /**
     * The type is a boxed Int so that null can be returned; the value must be integral, so 2.5
     * fails to read.
     */
    private val integerAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ZalvazaLinksMeta").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaLinksMeta {
        reader.beginObject()
        var count: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated total_count keeps the last value read.
                0 -> count = integerAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ZalvazaLinksMeta(
            count = count,
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaLinksMeta?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The JSON name is written here, not the property name count.
        writer.name("total_count")
        integerAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
