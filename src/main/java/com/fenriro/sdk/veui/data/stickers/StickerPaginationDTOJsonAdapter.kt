/*
 * Reads and writes StickerPaginationDTO, mapping the JSON key total_count to totalCount and count
 * to returnedCount, while offset keeps its name. One Int adapter serves all three fields. All
 * three keys are required: fromJson throws if any of them holds a JSON null or is still missing
 * once the object closes.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonReader.Options

class StickerPaginationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerPaginationDTO>() {

    /**
     * selectName index 0 is offset, 1 is total_count and 2 is count, and the when branches below
     * depend on this order.
     */
    private val options: Options = Options.of("offset", "total_count", "count")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "offset")

    /**
     * Capacity 42: 21 characters of prefix, 20 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("StickerPaginationDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StickerPaginationDTO {
        var offset: Int? = null
        var totalCount: Int? = null
        var returnedCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> offset = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("offset", "offset", reader)

                1 -> totalCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("totalCount", "total_count", reader)

                // Error calls pass the Kotlin property name first and the JSON key second, for
                // example returnedCount and then count.
                2 -> returnedCount = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("returnedCount", "count", reader)
            }
        }
        reader.endObject()
        // The locals are nullable only so that absent keys can be detected, so a reply such as
        // {"offset":0,"count":25} fails here on totalCount.
        return StickerPaginationDTO(
            offset = offset ?: throw JsonErrors.missingProperty("offset", "offset", reader),
            totalCount = totalCount ?: throw JsonErrors.missingProperty("totalCount", "total_count", reader),
            returnedCount = returnedCount ?: throw JsonErrors.missingProperty("returnedCount", "count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StickerPaginationDTO?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("offset")
        intAdapter.toJson(writer, value.offset)
        writer.name("total_count")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("count")
        intAdapter.toJson(writer, value.returnedCount)
        writer.endObject()
    }
}
