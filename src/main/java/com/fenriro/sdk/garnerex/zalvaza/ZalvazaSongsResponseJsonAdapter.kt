/*
 * Reads and writes ZalvazaSongsResponse as a JSON object with the required keys "data" and
 * "included". The song item goes through a ZalvazaSongItem adapter. The list goes through an
 * adapter built for List<ZalvazaItem>, so each element is decoded by whatever adapter Moshi holds
 * for ZalvazaItem. fromJson accepts keys in any order and skips unknown ones, and toJson writes
 * data before included.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ZalvazaSongsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaSongsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "included")
    
    private val songItemAdapter: JsonAdapter<ZalvazaSongItem> =
        moshi.adapter(ZalvazaSongItem::class.java, emptySet(), "data")
    
    /**
     * The element type is built into a parameterized List type so that each entry is parsed as
     * ZalvazaItem.
     */
    private val includedAdapter: JsonAdapter<List<ZalvazaItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ZalvazaItem::class.java),
        emptySet(), "included")

    override fun fromJson(reader: JsonReader): ZalvazaSongsResponse {
        var data: ZalvazaSongItem? = null
        var included: List<ZalvazaItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages name the property "data_" and the JSON key "data". A JSON null
                // here throws instead of being stored.
                0 -> data = songItemAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                // An empty array [] is valid and yields an empty list; only a null value or an
                // absent key fails.
                1 -> included = includedAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("included", "included", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaSongsResponse(
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            included = included ?: throw Util.missingProperty("included", "included", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaSongsResponse?) {
        // A null response throws NullPointerException; wrap the adapter with nullSafe() to write
        // JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        songItemAdapter.toJson(writer, value.data)
        writer.name("included")
        includedAdapter.toJson(writer, value.included)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ZalvazaSongsResponse").append(')')
    }
}
