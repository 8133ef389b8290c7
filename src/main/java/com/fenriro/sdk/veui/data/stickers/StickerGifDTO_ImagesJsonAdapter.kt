/*
 * Reads and writes StickerGifDTO.Images, mapping the JSON key fixed_height_small to preview and
 * original to original. One GifData adapter is shared by both properties. Either key may be
 * absent, which leaves that property null, and StickerRepository later drops any sticker whose
 * preview or original URL is missing.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options

class StickerGifDTO_ImagesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerGifDTO.Images>() {

    /**
     * Index 0, fixed_height_small, fills preview and index 1 fills original, so reordering this
     * list would swap the two properties.
     */
    private val options: Options = Options.of("fixed_height_small", "original")

    private val gifDataAdapter: JsonAdapter<StickerGifDTO.GifData> = moshi.adapter(StickerGifDTO.GifData::class.java, emptySet(), "preview")

    /**
     * Capacity 42: 21 characters of prefix, 20 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(")
        append("StickerGifDTO.Images")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StickerGifDTO.Images {
        var preview: StickerGifDTO.GifData? = null
        var original: StickerGifDTO.GifData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> preview = gifDataAdapter.fromJson(reader)

                1 -> original = gifDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StickerGifDTO.Images(
            preview = preview,
            original = original
        )
    }

    override fun toJson(writer: JsonWriter, value: StickerGifDTO.Images?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // Writing uses the same JSON keys as reading, so a written Images object reads back with
        // preview and original in the same places.
        writer.name("fixed_height_small")
        gifDataAdapter.toJson(writer, value.preview)
        writer.name("original")
        gifDataAdapter.toJson(writer, value.original)
        writer.endObject()
    }
}
