/*
 * Reads and writes RemoteEffect as JSON whose keys are URL, Preview, ETag and type, mapping them
 * to the Kotlin properties. fromJson fills four locals in any key order, skips unknown keys, and
 * checks the required fields after the object closes; toJson writes all four keys in a fixed
 * order.
 */
package com.fenriro.sdk.alvevo.data.source.model

import com.squareup.moshi.Moshi as CodecProvider
import com.squareup.moshi.JsonAdapter as JsonCodec
import com.squareup.moshi.JsonReader as JsonInput
import com.squareup.moshi.JsonWriter as JsonOutput

import com.squareup.moshi.internal.Util as JsonErrors

import com.squareup.moshi.JsonReader.Options as NameOptions

public class RemoteEffectJsonAdapter(
    moshi: CodecProvider
) : JsonCodec<RemoteEffect>() {
    /**
     * Option indices 0 to 3 follow this order and choose the branches in fromJson; reordering the
     * names would assign values to the wrong fields.
     */
    private val options: NameOptions = NameOptions.of("URL",
            "Preview", "ETag", "type")

    /**
     * This one String adapter also serves preview and eTag, since all three are strings.
     */
    private val urlAdapter: JsonCodec<String> = moshi.adapter(String::class.java, emptySet(),
            "url")

    private val arTypeAdapter: JsonCodec<String?> = moshi.adapter(String::class.java,
            emptySet(), "arType")

    public override fun toString(): String = "GeneratedJsonAdapter(RemoteEffect)".toString()

    public override fun fromJson(reader: JsonInput): RemoteEffect {
        var url: String? = null
        var preview: String? = null
        var eTag: String? = null
        var arType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matched option, or -1 when the name is none of the four.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = urlAdapter.fromJson(reader)
                    // An explicit JSON null is rejected at once; a repeated key simply overwrites
                    // the earlier value.
                    if (url == null) {
                        throw JsonErrors.unexpectedNull("url", "URL", reader)
                    }
                }
                1 -> {
                    preview = urlAdapter.fromJson(reader)
                    if (preview == null) {
                        throw JsonErrors.unexpectedNull("preview", "Preview", reader)
                    }
                }
                2 -> {
                    eTag = urlAdapter.fromJson(reader)
                    if (eTag == null) {
                        throw JsonErrors.unexpectedNull("eTag", "ETag", reader)
                    }
                }
                3 -> {
                    // arType accepts null and may also be absent entirely.
                    arType = arTypeAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()
        // Absence is checked only after the whole object is read, so a missing field is reported
        // as missing rather than as null.
        if (url == null) {
            throw JsonErrors.missingProperty("url", "URL", reader)
        }
        if (preview == null) {
            throw JsonErrors.missingProperty("preview", "Preview", reader)
        }
        if (eTag == null) {
            throw JsonErrors.missingProperty("eTag", "ETag", reader)
        }
        return RemoteEffect(url = url, preview = preview, eTag = eTag, arType = arType)
    }

    public override fun toJson(writer: JsonOutput, `value`: RemoteEffect?) {
        // Null values throw; callers that need null support must wrap the adapter with nullSafe().
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("URL")
        urlAdapter.toJson(writer, `value`.url)
        writer.name("Preview")
        urlAdapter.toJson(writer, `value`.preview)
        writer.name("ETag")
        urlAdapter.toJson(writer, `value`.eTag)
        writer.name("type")
        arTypeAdapter.toJson(writer, `value`.arType)
        writer.endObject()
    }
}
