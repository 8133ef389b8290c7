/*
 * Maps ZalvazaSongRelationships to and from a JSON object with the keys "artists" and
 * "audio_files". One ZalvazaSongRelationshipData adapter handles both values. fromJson stores each
 * value as it appears, skips unknown keys and checks for missing keys only after endObject. toJson
 * writes "artists" and then "audio_files".
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ZalvazaSongRelationshipsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaSongRelationships>() {
    /**
     * Index 1 is the snake_case key "audio_files", which fills the Kotlin property audioFiles.
     * Because the names differ, each Util error is given the property name first and the JSON key
     * second.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artists", "audio_files")
    
    private val songRelationshipDataAdapter: JsonAdapter<ZalvazaSongRelationshipData> =
        moshi.adapter(ZalvazaSongRelationshipData::class.java, emptySet(), "artists")

    override fun fromJson(reader: JsonReader): ZalvazaSongRelationships {
        var artists: ZalvazaSongRelationshipData? = null
        var audioFiles: ZalvazaSongRelationshipData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key such as "tags" maps to -1 and is skipped along with its whole value,
            // nested objects included. A repeated known key keeps its last value.
            when (reader.selectName(options)) {
                0 -> artists = songRelationshipDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("artists", "artists", reader)
                1 -> audioFiles = songRelationshipDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("audioFiles", "audio_files", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ZalvazaSongRelationships(
            artists = artists ?: throw Util.missingProperty("artists", "artists", reader),
            audioFiles = audioFiles ?: throw Util.missingProperty("audioFiles", "audio_files",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ZalvazaSongRelationships?) {
        if (value == null) {
            // Writing a null value throws; callers that need to output JSON null must wrap this
            // adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artists")
        songRelationshipDataAdapter.toJson(writer, value.artists)
        writer.name("audio_files")
        songRelationshipDataAdapter.toJson(writer, value.audioFiles)
        writer.endObject()
    }

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("ZalvazaSongRelationships").append(')')
    }
}
