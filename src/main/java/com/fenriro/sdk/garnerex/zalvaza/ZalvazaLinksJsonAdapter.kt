/*
 * Converts ZalvazaLinks to and from JSON. fromJson reads keys in any order, requires a non-null
 * self, and leaves first, prev, next, last and meta null when they are absent. toJson writes all
 * six keys in a fixed order and hands null fields to their adapters. Unknown keys are skipped
 * together with their values.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZalvazaLinksJsonAdapter(moshi: Moshi) : JsonAdapter<ZalvazaLinks>() {
    /**
     * selectName returns a position in this list, which must line up with the branch numbers 0 to
     * 5 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("self", "first", "prev", "next", "last", "meta")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "self")
    /**
     * This is the same String lookup as stringAdapter; self differs from the four optional links
     * only in whether fromJson throws on null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "first"
    )
    private val metaAdapter: JsonAdapter<ZalvazaLinksMeta?> = moshi.adapter(
        ZalvazaLinksMeta::class.java,
        emptySet(), "meta"
    )

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ZalvazaLinks").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaLinks {
        reader.beginObject()
        var self: String? = null
        var first: String? = null
        var prev: String? = null
        var next: String? = null
        var last: String? = null
        var meta: ZalvazaLinksMeta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name stays unconsumed after selectName, so it and its value are
                    // skipped explicitly.
                    reader.skipName()
                    reader.skipValue()
                }

                // {"self": null} fails here immediately; a missing self is caught after endObject
                // instead.
                0 -> self = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("self", "self", reader)
                1 -> first = nullableStringAdapter.fromJson(reader)
                2 -> prev = nullableStringAdapter.fromJson(reader)
                3 -> next = nullableStringAdapter.fromJson(reader)
                4 -> last = nullableStringAdapter.fromJson(reader)
                // meta is a nested object read by its own adapter; {} gives a meta with a null
                // count.
                5 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (self == null) {
            throw Util.missingProperty("self", "self", reader)
        }
        return ZalvazaLinks(
            self = self,
            first = first,
            prev = prev,
            next = next,
            last = last,
            meta = meta,
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaLinks?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("self")
        stringAdapter.toJson(writer, value.self)
        writer.name("first")
        nullableStringAdapter.toJson(writer, value.first)
        writer.name("prev")
        nullableStringAdapter.toJson(writer, value.prev)
        writer.name("next")
        nullableStringAdapter.toJson(writer, value.next)
        writer.name("last")
        nullableStringAdapter.toJson(writer, value.last)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }
}
