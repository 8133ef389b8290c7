/*
 * Converts CaptionsApiResponse to and from JSON with Moshi's streaming reader and writer. fromJson
 * reads the "text" and "segments" keys in any order. It hands each value to an adapter obtained
 * once from the Moshi instance in the constructor, and it builds the result only after the whole
 * object has been consumed. toJson writes the same two keys in a fixed order.
 */
package com.fenriro.sdk.veui.data.captions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

// ATTENTION!
// This code is generated automatically. Do not modify!
class CaptionsApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CaptionsApiResponse>() {
    /**
     * The key order here sets the indices that selectName returns: "text" is 0 and "segments" is
     * 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "segments")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val segmentsAdapter: JsonAdapter<List<Segment>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Segment::class.java), emptySet(), "segments")

    override fun fromJson(reader: JsonReader): CaptionsApiResponse {
        reader.beginObject()
        var text: String? = null
        var segments: List<Segment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null for either key throws right away, while a key that never
                // appears is only caught after the loop.
                0 -> text = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    reader
                )
                1 -> segments = this.segmentsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "segments",
                    "segments",
                    reader
                )
                -1 -> {
                    // Unrecognised keys yield -1, and both the name and the value are skipped, so
                    // extra fields do not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, and whichever one is still null here throws a missing-property
        // error that names its JSON key.
        return CaptionsApiResponse(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            segments = segments ?: throw Util.missingProperty("segments", "segments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CaptionsApiResponse?) {
        // This adapter rejects null values, so callers that need nulls must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        this.stringAdapter.toJson(writer, value_.text)
        writer.name("segments")
        this.segmentsAdapter.toJson(writer, value_.segments)
        writer.endObject()
    }

    /**
     * The capacity of 41 is the exact length: 21 for "GeneratedJsonAdapter(", 19 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("CaptionsApiResponse")
        append(')')
    }


}
