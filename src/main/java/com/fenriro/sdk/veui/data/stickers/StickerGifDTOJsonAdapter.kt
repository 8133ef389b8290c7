/*
 * Reads and writes StickerGifDTO as a JSON object with the keys id, images and title. One String
 * adapter serves both string fields, and the nested object goes to the Images adapter taken from
 * the same Moshi instance. fromJson collects keys in any order into nullable locals and builds the
 * DTO only after the object closes, so all three keys are required.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonReader.Options

class StickerGifDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerGifDTO>() {

    /**
     * selectName returns an index into this list, so 0 is id, 1 is images and 2 is title, which
     * the when branches rely on.
     */
    private val options: Options = Options.of("id", "images", "title")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val imagesAdapter: JsonAdapter<StickerGifDTO.Images> = moshi.adapter(StickerGifDTO.Images::class.java, emptySet(), "images")

    /**
     * Capacity 35 is the exact length: 21 characters of prefix, 13 of type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("StickerGifDTO")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StickerGifDTO {
        var id: String? = null
        var images: StickerGifDTO.Images? = null
        var title: String? = null

        reader.beginObject()
        // An unknown key gives -1 and is skipped with its value, and a repeated known key
        // overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)

                1 -> images = imagesAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("images", "images", reader)

                2 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("title", "title", reader)
            }
        }
        reader.endObject()
        // A JSON null fails during the scan with unexpectedNull, while an absent key fails here
        // with missingProperty.
        return StickerGifDTO(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            images = images ?: throw JsonErrors.missingProperty("images", "images", reader),
            title = title ?: throw JsonErrors.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StickerGifDTO?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("images")
        imagesAdapter.toJson(writer, value.images)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
