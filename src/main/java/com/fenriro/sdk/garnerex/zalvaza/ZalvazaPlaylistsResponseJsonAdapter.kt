/*
 * Converts between JSON objects with "data" and "links" members and ZalvazaPlaylistsResponse
 * values using Moshi. Reading walks the object's names once, hands each known member to its own
 * child adapter and skips any other member, then builds the response only if both members were
 * seen with non-null values. Writing emits the two members in a fixed order through the same child
 * adapters. The child adapters are fetched from the Moshi instance once, at construction, so one
 * adapter instance serves every call.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.editor4.y0_2

class ZalvazaPlaylistsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaPlaylistsResponse>() {

    /**
     * Option indexes 0 and 1 are the cases matched in fromJson, so reordering these names means
     * renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "links")

    private val dataAdapter: JsonAdapter<List<ZalvazaPlaylistItem>> =
        moshi.adapter(y0_2.z(ZalvazaPlaylistItem::class.java), emptySet(), "data")

    private val linksAdapter: JsonAdapter<ZalvazaLinks> =
        moshi.adapter(ZalvazaLinks::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): ZalvazaPlaylistsResponse {
        var data: List<ZalvazaPlaylistItem>? = null
        var links: ZalvazaLinks? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once with a JsonDataException, and a repeated key
                // overwrites the earlier value, so the last one wins.
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                1 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)

                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned on the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The required members are checked only after endObject, so a missing member is reported
        // once the whole object has been read.
        return ZalvazaPlaylistsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZalvazaPlaylistsResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(50).apply {
            append("GeneratedJsonAdapter(")
            append("ZalvazaPlaylistsResponse")
            append(')')
        }.toString()
    }
}
