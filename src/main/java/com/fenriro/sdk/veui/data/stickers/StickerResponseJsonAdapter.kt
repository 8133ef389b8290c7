/*
 * Reads and writes StickerResponse, where the data key holds a JSON array of sticker objects and
 * the pagination key holds a StickerPaginationDTO object. data is required and may not be null.
 * pagination may be absent, which leaves it null.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonReader.Options

import com.squareup.moshi.Types

class StickerResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerResponse>() {

    private val options: Options = Options.of("data", "pagination")

    /**
     * Types.newParameterizedType builds the List<StickerGifDTO> type at runtime, because a plain
     * class literal cannot carry the element type.
     */
    private val listAdapter: JsonAdapter<List<StickerGifDTO>> = moshi.adapter(Types.newParameterizedType(List::class.java, StickerGifDTO::class.java), emptySet(), "data")

    private val paginationAdapter: JsonAdapter<StickerPaginationDTO> = moshi.adapter(StickerPaginationDTO::class.java, emptySet(), "pagination")

    /**
     * Capacity 37: 21 characters of prefix, 15 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("StickerResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StickerResponse {
        var data_: List<StickerGifDTO>? = null
        var pagination: StickerPaginationDTO? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for data throws here. Each array element goes through the
                // StickerGifDTO adapter, so a single entry missing id, images or title fails the
                // whole response.
                0 -> data_ = listAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("data_", "data", reader)

                1 -> pagination = paginationAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StickerResponse(
            data = data_ ?: throw JsonErrors.missingProperty("data_", "data", reader),
            pagination = pagination
        )
    }

    override fun toJson(writer: JsonWriter, value: StickerResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value.data)
        writer.name("pagination")
        paginationAdapter.toJson(writer, value.pagination)
        writer.endObject()
    }
}
