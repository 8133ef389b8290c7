/*
 * Converts TrackStatusRequestParams to and from a two-key JSON object, with params handled by
 * Moshi's adapter for BaseParams. The method key may be absent. fromJson records its presence in a
 * bit mask, then uses either the plain constructor or a reflectively found defaults constructor
 * that fills in TrackStatus.
 */
package com.fenriro.sdk.garnerex.tallarel

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.`internal`.Util

internal class TrackStatusRequestParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<TrackStatusRequestParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of("method", "params")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "method")
    /**
     * This adapter is looked up for BaseParams itself, so writing uses it whatever subclass params
     * holds at run time.
     */
    private val paramsAdapter =
        moshi.adapter<BaseParams>(BaseParams::class.java, emptySet(), "params")

    @Volatile
    private var constructorRef: Constructor<TrackStatusRequestParams>? = null

    override fun fromJson(reader: JsonReader): TrackStatusRequestParams {
        var method: String? = null
        var params: BaseParams? = null
        // With one defaulted parameter only bit 0 matters: the mask is -1 if method never appeared
        // and -2 once it has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method",
                        "method",
                        reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> params = paramsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
                    "params",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is the direct path when method was supplied; params is still checked, so a missing
        // params key fails here as well.
        if (mask0 == -2) {
            return TrackStatusRequestParams(
                method = method as String,
                params = params ?: throw Util.missingProperty(
                    "params",
                    "params",
                    reader)
            )
        }
        // The constructor is looked up on first use and cached. Its parameters are method, params,
        // the int mask and the DefaultConstructorMarker.
        val localConstructor: Constructor<TrackStatusRequestParams> =
            this.constructorRef ?: TrackStatusRequestParams::class.java.getDeclaredConstructor(
                String::class.java,
                BaseParams::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // The mask tells the constructor which arguments to replace with defaults, so the null
        // method passed here becomes TrackStatus.
        return localConstructor.newInstance(
            method,
            params ?: throw Util.missingProperty("params", "params", reader),
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: TrackStatusRequestParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("method")
        stringAdapter.toJson(writer, value_.method)
        writer.name("params")
        paramsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("TrackStatusRequestParams").append(')')
    }
}
