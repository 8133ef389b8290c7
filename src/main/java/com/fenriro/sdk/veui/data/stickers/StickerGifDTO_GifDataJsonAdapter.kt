/*
 * Reads and writes StickerGifDTO.GifData as a JSON object with the single key url. No key is
 * required: if url is absent, the property stays null and the object is still built.
 */
package com.fenriro.sdk.veui.data.stickers

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonReader.Options

class StickerGifDTO_GifDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StickerGifDTO.GifData>() {

    private val options: Options = Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Capacity 43: 21 characters of prefix, 21 of type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(")
        append("StickerGifDTO.GifData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): StickerGifDTO.GifData {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0, url, is known, so every other key is skipped along with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // Unlike the required fields in the other adapters, a null result is kept here
                // instead of raising an error.
                0 -> url = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StickerGifDTO.GifData(url = url)
    }

    override fun toJson(writer: JsonWriter, value: StickerGifDTO.GifData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
