/*
 * Reads and writes RemoteEffectsResponse JSON holding one required effects array. The list is
 * delegated to a Moshi adapter for List<RemoteEffect>, which parses each element as a
 * RemoteEffect.
 */
package com.fenriro.sdk.alvevo.data.source.model

import com.squareup.moshi.Moshi as CodecProvider
import com.squareup.moshi.JsonAdapter as JsonCodec
import com.squareup.moshi.JsonReader as JsonInput
import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonReader.Options as NameOptions

import com.squareup.moshi.Types

public class RemoteEffectsResponseJsonAdapter(
    moshi: CodecProvider
) : JsonCodec<RemoteEffectsResponse>() {
    private val options: NameOptions = NameOptions.of("effects")

    /**
     * Built from a parameterized List<RemoteEffect> type so Moshi can resolve the element type at
     * runtime despite erasure.
     */
    private val effectsAdapter: JsonCodec<List<RemoteEffect>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, RemoteEffect::class.java), emptySet(), "effects")

    public override fun toString(): String = "GeneratedJsonAdapter(RemoteEffectsResponse)".toString()

    public override fun fromJson(reader: JsonInput): RemoteEffectsResponse {
        var effects: List<RemoteEffect>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than effects are skipped along with their values, nested ones
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    effects = effectsAdapter.fromJson(reader)
                    // An explicit null array throws; an empty array is accepted as an empty list.
                    if (effects == null) {
                        throw JsonErrors.unexpectedNull("effects", "effects", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Thrown when the effects key never appeared.
        if (effects == null) {
            throw JsonErrors.missingProperty("effects", "effects", reader)
        }
        return RemoteEffectsResponse(effects = effects)
    }

    public override fun toJson(writer: JsonOutput, `value`: RemoteEffectsResponse?) {
        // Null responses cannot be written; wrap with nullSafe() for that.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("effects")
        effectsAdapter.toJson(writer, `value`.effects)
        writer.endObject()
    }
}
