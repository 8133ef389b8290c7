/*
 * Converts ZalvazaAudioVersions to and from JSON while keeping mp3 required. Reading fails unless
 * the object carries a non-null mp3 string, while wav may be absent or null. Unknown keys are
 * skipped.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ZalvazaAudioVersionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZalvazaAudioVersions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mp3", "wav")
    private val mp3Adapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mp3")
    private val wavAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "wav")

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("ZalvazaAudioVersions").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaAudioVersions {
        reader.beginObject()
        var mp3: String? = null
        var wav: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name must be skipped along with its value to keep the reader
                    // positioned.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null, as in {"mp3": null}, fails here at once with the key named,
                // before the rest of the object is read.
                0 -> mp3 = mp3Adapter.fromJson(reader) ?: throw Util.unexpectedNull("mp3", "mp3", reader)
                1 -> wav = wavAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // This check runs only after endObject, so it catches a key absent from the whole object;
        // for {"wav": "x"} it throws a missing-property error.
        if (mp3 == null) {
            throw Util.missingProperty("mp3", "mp3", reader)
        }
        return ZalvazaAudioVersions(
            mp3 = mp3,
            wav = wav,
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaAudioVersions?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mp3")
        mp3Adapter.toJson(writer, value.mp3)
        writer.name("wav")
        wavAdapter.toJson(writer, value.wav)
        writer.endObject()
    }
}
