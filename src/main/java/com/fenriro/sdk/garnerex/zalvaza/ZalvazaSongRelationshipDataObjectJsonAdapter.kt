/*
 * Converts between ZalvazaSongRelationshipDataObject and a JSON object whose "id" and "type" keys
 * must both hold non-null strings. One String adapter reads both values. fromJson accepts the keys
 * in any order, skips unknown keys and builds the object only after the closing brace. toJson
 * writes the two keys back in a fixed order.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaSongRelationshipDataObjectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaSongRelationshipDataObject>() {
    /**
     * selectName returns 0 for "id", 1 for "type" and -1 for any other key, which the when
     * branches below rely on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    override fun fromJson(reader: JsonReader): ZalvazaSongRelationshipDataObject {
        var id: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value replaces the earlier one. A JSON null throws here
            // at once instead of waiting for the missing-key check.
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, which throws here; for example
        // {"id":"7"} fails on type.
        return ZalvazaSongRelationshipDataObject(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaSongRelationshipDataObject?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ZalvazaSongRelationshipDataObject").append(')')
    }
}
