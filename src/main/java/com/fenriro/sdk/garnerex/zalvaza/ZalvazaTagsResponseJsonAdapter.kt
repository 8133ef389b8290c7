/*
 * Reads and writes ZalvazaTagsResponse as a JSON object with the required keys "data" and "links".
 * The data array is parsed by an adapter built for List<ZalvazaTagsData>, which hands each element
 * to the tags data adapter. The links value goes through the ZalvazaLinks adapter. Keys may arrive
 * in any order, unknown keys are skipped, and presence is checked after the closing brace.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZalvazaTagsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaTagsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")
    
    /**
     * The parameterized List type carries the element type so that each entry is parsed as
     * ZalvazaTagsData.
     */
    private val dataAdapter: JsonAdapter<List<ZalvazaTagsData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ZalvazaTagsData::class.java),
        emptySet(), "data")
    
    private val linksAdapter: JsonAdapter<ZalvazaLinks> =
        moshi.adapter(ZalvazaLinks::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): ZalvazaTagsResponse {
        var data: List<ZalvazaTagsData>? = null
        var links: ZalvazaLinks? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The error names the property "data_" with the JSON key "data". An empty array is
                // accepted and gives an empty list.
                0 -> data = dataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                1 -> links = linksAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("links", "links", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"data":[]} without a links key throws a missing-property error for links.
        return ZalvazaTagsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaTagsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("links")
        linksAdapter.toJson(writer, value.links)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        // The argument to buildString only presizes the builder; the result is
        // GeneratedJsonAdapter(ZalvazaTagsResponse).
        append("GeneratedJsonAdapter(").append("ZalvazaTagsResponse").append(')')
    }
}
