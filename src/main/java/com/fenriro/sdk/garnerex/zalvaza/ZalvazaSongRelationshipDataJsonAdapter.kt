/*
 * Reads and writes ZalvazaSongRelationshipData as a JSON object whose single required member,
 * data, holds the list of relationship objects. Unknown members are skipped, and a null or missing
 * data raises a JsonDataException. An empty array yields an empty list.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.editor4.y0_2

class ZalvazaSongRelationshipDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaSongRelationshipData>() {
    /**
     * Only index 0 exists, so every other name falls to the -1 case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<List<ZalvazaSongRelationshipDataObject>> =
        moshi.adapter(y0_2.z(ZalvazaSongRelationshipDataObject::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): ZalvazaSongRelationshipData {
        var data: List<ZalvazaSongRelationshipDataObject>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If data appears twice, the second list replaces the first.
                0 -> data = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaSongRelationshipData(
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZalvazaSongRelationshipData?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(53).apply {
            append("GeneratedJsonAdapter(")
            append("ZalvazaSongRelationshipData")
            append(')')
        }.toString()
}
