/*
 * Converts ZalvazaAudioAttributes to and from a JSON object. fromJson walks the keys once,
 * matching each to a field and reading it with that field's adapter. toJson writes all seven keys
 * in a fixed order. No field is required, so an empty object yields an instance with every field
 * null.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ZalvazaAudioAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ZalvazaAudioAttributes>() {
    /**
     * selectName returns a position in this list, so its order must match the branch numbers in
     * fromJson; song_id is the JSON name for songId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "duration", "instrumental", "song_id", "versions", "image", "name")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "description"
    )
    /**
     * The type is a boxed Double so that a JSON null can be returned; a whole number such as 180
     * reads as 180.0.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "duration")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "instrumental")
    private val versionsAdapter: JsonAdapter<ZalvazaAudioVersions?> = moshi.adapter(
        ZalvazaAudioVersions::class.java, emptySet(), "versions"
    )

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ZalvazaAudioAttributes").append(')')
    }

    override fun fromJson(reader: JsonReader): ZalvazaAudioAttributes {
        reader.beginObject()
        var description: String? = null
        var duration: Double? = null
        var instrumental: Boolean? = null
        var songId: String? = null
        var versions: ZalvazaAudioVersions? = null
        var image: String? = null
        var name: String? = null
        // A repeated key overwrites the earlier value, because each branch only reassigns its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value (even a nested object) must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> description = stringAdapter.fromJson(reader)
                1 -> duration = doubleAdapter.fromJson(reader)
                2 -> instrumental = booleanAdapter.fromJson(reader)
                3 -> songId = stringAdapter.fromJson(reader)
                4 -> versions = versionsAdapter.fromJson(reader)
                5 -> image = stringAdapter.fromJson(reader)
                6 -> name = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ZalvazaAudioAttributes(
            description = description,
            duration = duration,
            instrumental = instrumental,
            songId = songId,
            versions = versions,
            image = image,
            name = name,
        )
    }

    /**
     * A null top-level value is rejected, while null fields inside a non-null value are passed to
     * their adapters instead.
     */
    override fun toJson(writer: JsonWriter, value: ZalvazaAudioAttributes?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("duration")
        doubleAdapter.toJson(writer, value.duration)
        writer.name("instrumental")
        booleanAdapter.toJson(writer, value.instrumental)
        writer.name("song_id")
        stringAdapter.toJson(writer, value.songId)
        writer.name("versions")
        versionsAdapter.toJson(writer, value.versions)
        writer.name("image")
        stringAdapter.toJson(writer, value.image)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
