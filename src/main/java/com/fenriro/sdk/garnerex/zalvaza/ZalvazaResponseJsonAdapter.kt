/*
 * Reads and writes ZalvazaResponse as a JSON object with "data", "included" and "links" members
 * through Moshi. fromJson loops over the object's names and uses each recognised name's index in
 * options to pick the matching list or links adapter, skipping the rest. All three members are
 * required and non-null. toJson writes the members in that fixed order using the same adapters,
 * which are looked up once when this adapter is built.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import app.editor4.y0_2

class ZalvazaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaResponse>() {

    /**
     * Indexes 0, 1 and 2 here line up with the when cases in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("data", "included", "links")

    private val dataAdapter: JsonAdapter<List<ZalvazaSongItem>> =
        moshi.adapter(y0_2.z(ZalvazaSongItem::class.java), emptySet(), "data")

    private val includedAdapter: JsonAdapter<List<ZalvazaItem>> =
        moshi.adapter(y0_2.z(ZalvazaItem::class.java), emptySet(), "included")

    private val linksAdapter: JsonAdapter<ZalvazaLinks> =
        moshi.adapter(ZalvazaLinks::class.java, emptySet(), "links")

    override fun fromJson(reader: JsonReader): ZalvazaResponse {
        var data: List<ZalvazaSongItem>? = null
        var included: List<ZalvazaItem>? = null
        var links: ZalvazaLinks? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                // An empty array is accepted as an empty list, and only a JSON null for included
                // raises an error here.
                1 -> included = includedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("included", "included", reader)
                2 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "links", reader)

                -1 -> {
                    // An unknown name is still pending after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For input {"data":[],"links":{}} the loop ends with included still null, and this throws
        // a missing-property error for included.
        return ZalvazaResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            included = included ?: throw Util.missingProperty("included", "included", reader),
            links = links ?: throw Util.missingProperty("links", "links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZalvazaResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("included")
        includedAdapter.toJson(writer, value_.included)
        writer.name("links")
        linksAdapter.toJson(writer, value_.links)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 41 covers the 37 characters appended: 21 for the prefix, 15 for the class name
        // and 1 for the closing parenthesis.
        return StringBuilder(41).apply {
            append("GeneratedJsonAdapter(")
            append("ZalvazaResponse")
            append(')')
        }.toString()
    }
}
