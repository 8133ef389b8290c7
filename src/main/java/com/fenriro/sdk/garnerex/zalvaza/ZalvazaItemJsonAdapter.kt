/*
 * Converts ZalvazaItem to and from JSON and requires id, type and attributes. Each key is read as
 * it appears, and a present-but-null value fails immediately. After the object closes, each field
 * that is still unset fails as missing. The attributes value is parsed by the
 * ZalvazaAudioAttributes adapter that the Moshi instance supplies, so its own fields stay optional
 * even though the attributes object itself is required.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZalvazaItemJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "attributes")
    /**
     * id and type share this adapter. It can return null, so their being required comes from the
     * elvis throws in fromJson, not from this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val attributesAdapter: JsonAdapter<ZalvazaAudioAttributes?> = moshi.adapter(
        ZalvazaAudioAttributes::class.java,
        emptySet(), "attributes"
    )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ZalvazaItem").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaItem {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var attributes: ZalvazaAudioAttributes? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // A nested {} passes here and yields attributes with every field null; only a JSON
                // null or an absent key fails.
                2 -> attributes =
                    attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "attributes",
                        "attributes", reader
                    )
            }
        }
        reader.endObject()
        // The fields are checked in the order id, type, attributes, so an object missing several
        // of them reports id first.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (type == null) {
            throw Util.missingProperty("type", "type", reader)
        }
        if (attributes == null) {
            throw Util.missingProperty("attributes", "attributes", reader)
        }
        return ZalvazaItem(
            id = id,
            type = type,
            attributes = attributes,
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaItem?) {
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
}
