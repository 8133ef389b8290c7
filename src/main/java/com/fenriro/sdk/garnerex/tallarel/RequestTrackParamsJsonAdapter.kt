/*
 * Converts RequestTrackParams to and from a flat JSON object of seven string fields. fromJson
 * reads the object in one pass, routes each key through the options table into a local variable,
 * and builds the object only after the object is closed, so all seven keys must appear. toJson
 * writes all seven keys in a fixed order. The adapter keeps no state between calls, so one
 * instance can serve every read and write.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class RequestTrackParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestTrackParams>() {

    /**
     * Index order must match the when branches in fromJson. tracksCount uses the snake_case key
     * tracks_count, and tallarelPAT uses pat.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("pat", "playlist", "duration", "format", "intencity", "bitrate", "tracks_count")

    /**
     * One String adapter serves all seven fields, since every property is a non-null String.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tallarelPAT")

    override fun fromJson(reader: JsonReader): RequestTrackParams {
        // Each slot stays null until its key is read. A slot still null at the end means the key
        // never appeared, and the constructor call turns that into a missing-property error.
        var tallarelPAT: String? = null
        var playlist: String? = null
        var duration: String? = null
        var format: String? = null
        var intencity: String? = null
        var bitrate: String? = null
        var tracksCount: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not in it. A
            // repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required field fails at once with unexpectedNull, which names
                // both the Kotlin property and its JSON key; for example, pat: null reports
                // tallarelPAT and pat.
                0 -> tallarelPAT = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tallarelPAT",
                    "pat",
                    reader
                )

                1 -> playlist = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "playlist",
                    "playlist",
                    reader
                )

                2 -> duration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )

                3 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "format",
                    "format",
                    reader
                )

                4 -> intencity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "intencity",
                    "intencity",
                    reader
                )

                5 -> bitrate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bitrate",
                    "bitrate",
                    reader
                )

                6 -> tracksCount = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tracksCount",
                    "tracks_count",
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or the reader would still sit on it when
                    // the loop asks for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required fields are checked in argument order, so an object missing both playlist and
        // bitrate reports only playlist.
        return RequestTrackParams(
            tallarelPAT ?: throw Util.missingProperty("tallarelPAT", "pat", reader),
            playlist ?: throw Util.missingProperty("playlist", "playlist", reader),
            duration ?: throw Util.missingProperty("duration", "duration", reader),
            format ?: throw Util.missingProperty("format", "format", reader),
            intencity ?: throw Util.missingProperty("intencity", "intencity", reader),
            bitrate ?: throw Util.missingProperty("bitrate", "bitrate", reader),
            tracksCount ?: throw Util.missingProperty("tracksCount", "tracks_count", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RequestTrackParams?) {
        // The parameter is nullable only to match the JsonAdapter signature; a null value is
        // rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys go out in this fixed order under their JSON names, so tallarelPAT is written as
        // pat, which is what fromJson expects back.
        writer.name("pat")
        stringAdapter.toJson(writer, value_.tallarelPAT)
        writer.name("playlist")
        stringAdapter.toJson(writer, value_.playlist)
        writer.name("duration")
        stringAdapter.toJson(writer, value_.duration)
        writer.name("format")
        stringAdapter.toJson(writer, value_.format)
        writer.name("intencity")
        stringAdapter.toJson(writer, value_.intencity)
        writer.name("bitrate")
        stringAdapter.toJson(writer, value_.bitrate)
        writer.name("tracks_count")
        stringAdapter.toJson(writer, value_.tracksCount)
        writer.endObject()
    }

    /**
     * The capacity 40 is the exact length of the result: 21 characters for GeneratedJsonAdapter
     * and its opening parenthesis, 18 for RequestTrackParams, and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("RequestTrackParams").append(')')
    }
}
