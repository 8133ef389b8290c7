/*
 * Converts ZalvazaTagsAttributes to and from a JSON object whose "name" and "category" keys both
 * hold non-null strings. One String adapter reads both values. fromJson loops over keys in any
 * order, skips unknown ones and builds the object once the closing brace has been consumed.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaTagsAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaTagsAttributes>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "category")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): ZalvazaTagsAttributes {
        var name: String? = null
        var category: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "name", 1 for "category" and -1 for anything else. If a key
            // repeats, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
                    "category", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after the whole object has been read; for example
        // {"name":"x"} fails for category.
        return ZalvazaTagsAttributes(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            category = category ?: throw Util.missingProperty("category", "category", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaTagsAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written name first and then category, whatever order they were read in.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ZalvazaTagsAttributes").append(')')
    }
}
