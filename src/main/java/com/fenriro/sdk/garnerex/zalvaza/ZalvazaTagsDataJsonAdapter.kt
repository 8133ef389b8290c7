/*
 * Maps ZalvazaTagsData to and from a JSON object with the required keys "id", "type" and
 * "attributes". The two string fields share one String adapter. The nested object is handed to the
 * ZalvazaTagsAttributes adapter, which reads it completely before this loop resumes. fromJson
 * checks that all three keys were present after endObject, and toJson writes them in the order id,
 * type, attributes.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaTagsDataJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaTagsData>() {
    /**
     * Option indices 0, 1 and 2 line up with the when branches below, so a new key must be added
     * both here and as a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")
    
    private val attributesAdapter: JsonAdapter<ZalvazaTagsAttributes> =
        moshi.adapter(ZalvazaTagsAttributes::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): ZalvazaTagsData {
        var id: String? = null
        var type: String? = null
        var attributes: ZalvazaTagsAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                // A JSON null here throws at once, while a missing attributes key throws only
                // after endObject.
                2 -> attributes = attributesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested arrays and objects included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaTagsData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaTagsData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value.attributes)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ZalvazaTagsData").append(')')
    }
}
