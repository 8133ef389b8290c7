/*
 * Converts ZalvazaPlaylistItem to and from JSON with Moshi. Keys are matched against options into
 * locals and unknown keys are skipped. The item is built after endObject only when id, type and
 * attributes were all present and non-null. The nested attributes object is read and written by
 * whatever adapter Moshi returns for ZalvazaPlaylistAttributes.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaPlaylistItemJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaPlaylistItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val attributesAdapter: JsonAdapter<ZalvazaPlaylistAttributes> =
        moshi.adapter(ZalvazaPlaylistAttributes::class.java, emptySet(), "attributes")

    override fun fromJson(reader: JsonReader): ZalvazaPlaylistItem {
        var id: String? = null
        var type: String? = null
        var attributes: ZalvazaPlaylistAttributes? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a null value fails here with unexpectedNull, while a key
                // absent from the object reaches the missingProperty checks after endObject
                // instead.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> attributes = attributesAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaPlaylistItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader)
        )
    }

    /**
     * Null is rejected rather than written as JSON null, so a field of this type that may be null
     * has to go through the adapter's nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ZalvazaPlaylistItem?) {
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

    /**
     * 41 is the exact length: 21 for the prefix, 19 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ZalvazaPlaylistItem").append(')')
    }
}
