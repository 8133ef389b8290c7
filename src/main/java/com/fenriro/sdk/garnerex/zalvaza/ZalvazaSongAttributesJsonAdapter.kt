/*
 * Maps a JSON object of song attributes to ZalvazaSongAttributes and back with Moshi. No member is
 * required: a missing or null member just leaves its property null, so fromJson does not fail for
 * absent fields. Four child adapters serve nine properties because members of the same Kotlin type
 * share one adapter. The JSON name playlist_ids is mapped to the playlistIds property in both
 * directions. toJson names all nine members in the order of options.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ZalvazaSongAttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZalvazaSongAttributes>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "bpm", "description", "energy", "explicit", "key", "lyrics", "playlist_ids", "tags", "title"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing as a primitive int would.
     */
    private val bpmAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "bpm")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    private val explicitAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "explicit")

    /**
     * Decodes any JSON value into Moshi's generic form: objects become maps, arrays become lists
     * and numbers become Double, while strings, booleans and null pass through. It is shared by
     * key, playlistIds and tags.
     */
    private val objectAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): ZalvazaSongAttributes {
        var bpm: Int? = null
        var description: String? = null
        var energy: String? = null
        var explicit: Boolean? = null
        var key: Any? = null
        var lyrics: String? = null
        var playlistIds: Any? = null
        var tags: Any? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated member replaces its earlier value. A value of the wrong kind, such as
            // "bpm":1.5, makes the child adapter throw.
            when (reader.selectName(options)) {
                0 -> bpm = bpmAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> energy = stringAdapter.fromJson(reader)
                3 -> explicit = explicitAdapter.fromJson(reader)
                4 -> key = objectAdapter.fromJson(reader)
                5 -> lyrics = stringAdapter.fromJson(reader)
                6 -> playlistIds = objectAdapter.fromJson(reader)
                7 -> tags = objectAdapter.fromJson(reader)
                8 -> title = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ZalvazaSongAttributes(
            bpm = bpm,
            description = description,
            energy = energy,
            explicit = explicit,
            key = key,
            lyrics = lyrics,
            playlistIds = playlistIds,
            tags = tags,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: ZalvazaSongAttributes?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        // Null properties are still passed to their adapters, and whether the member then appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("bpm")
        bpmAdapter.toJson(writer, value_.bpm)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("energy")
        stringAdapter.toJson(writer, value_.energy)
        writer.name("explicit")
        explicitAdapter.toJson(writer, value_.explicit)
        writer.name("key")
        objectAdapter.toJson(writer, value_.key)
        writer.name("lyrics")
        stringAdapter.toJson(writer, value_.lyrics)
        // The property playlistIds is written under its JSON name playlist_ids, so the output
        // reads back through this same adapter.
        writer.name("playlist_ids")
        objectAdapter.toJson(writer, value_.playlistIds)
        writer.name("tags")
        objectAdapter.toJson(writer, value_.tags)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 47 exceeds the 43 characters appended (21 + 21 + 1).
        return StringBuilder(47).apply {
            append("GeneratedJsonAdapter(")
            append("ZalvazaSongAttributes")
            append(')')
        }.toString()
    }
}
