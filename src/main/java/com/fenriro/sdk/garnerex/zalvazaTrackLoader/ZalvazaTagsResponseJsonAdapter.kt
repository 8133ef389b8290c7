/*
 * Converts ZalvazaTagsResponse to and from a JSON object with two required keys, "data" (a list of
 * ZalvazaTagsData) and "links" (ZalvazaLinks), handing each value to a nested adapter taken from
 * Moshi at construction. fromJson fills two locals while scanning keys and builds the result only
 * after the object closes; toJson always writes both keys in that fixed order.
 */
package com.fenriro.sdk.garnerex.zalvazaTrackLoader

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZalvazaTagsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaTagsResponse>() {
    /**
     * The key order here fixes the indices that selectName returns: 0 for "data", 1 for "links"
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

    private val dataAdapter: JsonAdapter<List<ZalvazaTagsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ZalvazaTagsData::class.java), emptySet(), "data")

    private val linksAdapter: JsonAdapter<ZalvazaLinks> =
        moshi.adapter(ZalvazaLinks::class.java, emptySet(),
            "links")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ZalvazaTagsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaTagsResponse {
        var data_: List<ZalvazaTagsData>? = null
        var links: ZalvazaLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either key fails at once; a repeated key just overwrites the
                // earlier value.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                1 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "links", "links",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after the whole object is read, so {"data": []} fails
        // on "links".
        return ZalvazaTagsResponse(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ZalvazaTagsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }
}
