/*
 * Converts TrackStatusResponse to and from a JSON object with optional data and error keys,
 * reusing Moshi's RequestTrackData and Error adapters. Unknown keys are skipped, and any missing
 * key leaves its property null.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TrackStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackStatusResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "error")

    private val dataAdapter =
        moshi.adapter<RequestTrackData>(RequestTrackData::class.java, emptySet(), "data")
    private val errorAdapter = moshi.adapter<Error>(Error::class.java, emptySet(), "error")

    override fun fromJson(reader: JsonReader): TrackStatusResponse {
        var data: RequestTrackData? = null
        var error: Error? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)

                // A repeated error key overwrites the earlier one. Null results are accepted
                // because both properties are nullable.
                1 -> error = errorAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return TrackStatusResponse(
            data,
            error
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackStatusResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out as data then error, while fromJson accepts them in either order.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.name("error")
        errorAdapter.toJson(writer, value_.error)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TrackStatusResponse").append(')')
    }
}
