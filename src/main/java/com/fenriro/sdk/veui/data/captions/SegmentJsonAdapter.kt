/*
 * Reads and writes Segment as a JSON object whose time keys are "start" and "end" rather than the
 * Kotlin property names. fromJson gathers the three values into nullable locals in any key order
 * and skips unknown keys. It constructs the Segment only once the object closes. toJson always
 * emits start, end and word in that order, and both time fields share one long adapter.
 */
package com.fenriro.sdk.veui.data.captions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// ATTENTION!
// This code is generated automatically. Do not modify!
class SegmentJsonAdapter(moshi: Moshi) : JsonAdapter<Segment>() {
    /**
     * The indices follow this list: "start" is 0, "end" is 1 and "word" is 2, while selectName
     * returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "word")
    /**
     * Asking for the primitive long type gives one adapter that serves both startMs and endMs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "startMs")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "word")

    override fun fromJson(reader: JsonReader): Segment {
        reader.beginObject()
        var startMs: Long? = null
        var endMs: Long? = null
        var word: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Error calls pass the property name first and the JSON key second, so a null
                // "start" reports both startMs and start.
                0 -> startMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startMs",
                    "start",
                    reader
                )
                1 -> endMs = this.longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endMs",
                    "end",
                    reader
                )
                2 -> word = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "word",
                    "word",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required value that is absent throws with its JSON key. For example, an object
        // holding only "start" and "word" fails on endMs/"end".
        return Segment(
            startMs = startMs ?: throw Util.missingProperty("startMs", "start", reader),
            endMs = endMs ?: throw Util.missingProperty("endMs", "end", reader),
            word = word ?: throw Util.missingProperty("word", "word", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Segment?) {
        // This adapter does not write nulls, so callers that need them must wrap it with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("start")
        this.longAdapter.toJson(writer, value_.startMs)
        writer.name("end")
        this.longAdapter.toJson(writer, value_.endMs)
        writer.name("word")
        this.stringAdapter.toJson(writer, value_.word)
        writer.endObject()
    }

    /**
     * 29 = 21 characters for "GeneratedJsonAdapter(" + 7 for "Segment" + 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(")
        append("Segment")
        append(')')
    }


}
