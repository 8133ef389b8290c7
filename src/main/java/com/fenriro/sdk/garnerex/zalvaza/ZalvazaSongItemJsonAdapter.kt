/*
 * Converts a JSON song object into ZalvazaSongItem and back through Moshi. fromJson reads id,
 * type, attributes and relationships in whatever order they arrive. It hands the nested objects to
 * the adapters Moshi supplies for ZalvazaSongAttributes and ZalvazaSongRelationships, and builds
 * the item only when all four members were present and non-null. toJson writes the same four
 * members in a fixed order, with one String adapter shared by id and type.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ZalvazaSongItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaSongItem>() {
    /**
     * The position of each name here is the case number used in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "type", "attributes", "relationships")

    /**
     * Although this is declared as String, a JSON null still comes back as null at runtime, which
     * is why each read below is followed by an elvis throw.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val attributesAdapter: JsonAdapter<ZalvazaSongAttributes> =
        moshi.adapter(ZalvazaSongAttributes::class.java, emptySet(), "attributes")

    private val relationshipsAdapter: JsonAdapter<ZalvazaSongRelationships> =
        moshi.adapter(ZalvazaSongRelationships::class.java, emptySet(), "relationships")

    override fun fromJson(reader: JsonReader): ZalvazaSongItem {
        var id: String? = null
        var type: String? = null
        var attributes: ZalvazaSongAttributes? = null
        var relationships: ZalvazaSongRelationships? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"id":null} this throws at once, naming id, rather than waiting for the
                // missing-property check.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                2 -> attributes = attributesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attributes", "attributes", reader)
                3 -> relationships = relationshipsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("relationships", "relationships", reader)
                -1 -> {
                    // selectName leaves an unrecognised name unread, so the name is skipped first
                    // and then its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing members are checked in declaration order, so with id and type both absent the
        // error names id.
        return ZalvazaSongItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            attributes = attributes ?: throw Util.missingProperty("attributes", "attributes", reader),
            relationships = relationships ?: throw Util.missingProperty("relationships", "relationships", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZalvazaSongItem?) {
        // A null item is rejected here. Wrapping this adapter with nullSafe() lets null be written
        // as JSON null instead.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("attributes")
        attributesAdapter.toJson(writer, value_.attributes)
        writer.name("relationships")
        relationshipsAdapter.toJson(writer, value_.relationships)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 leaves room for the 37 characters appended.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("ZalvazaSongItem")
            append(')')
        }.toString()
    }
}
