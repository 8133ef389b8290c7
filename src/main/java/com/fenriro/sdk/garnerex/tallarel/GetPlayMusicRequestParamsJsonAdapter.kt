/*
 * Maps GetPlayMusicRequestParams to and from a JSON object with "method" and "params". Reading
 * records in a bit mask whether "method" arrived. If it did, the data class constructor is called
 * directly; otherwise a reflective constructor with a mask argument is used, so method keeps its
 * default "GetPlayMusic". Writing always emits both keys.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetPlayMusicRequestParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPlayMusicRequestParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("method", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val baseParamsAdapter: JsonAdapter<BaseParams> = moshi.adapter(BaseParams::class.java,
      emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<GetPlayMusicRequestParams>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(GetPlayMusicRequestParams)"

  public override fun fromJson(reader: JsonReader): GetPlayMusicRequestParams {
    var method: String? = null
    var params: BaseParams? = null
    // Starts with all bits set; bit 0 is method's slot and is cleared when a non-null method is
    // read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // params has no default, so a JSON null fails here and a missing key fails at
        // construction.
        1 -> params = baseParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"method":"X","params":{…}} clears bit 0, giving -2, and takes this branch, while
    // {"params":{…}} leaves -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetPlayMusicRequestParams(
          method = method as String,
          params = params ?: throw Util.missingProperty("params", "params", reader)
      )
    }
    // With mask -1, Kotlin applies method's default, so the object gets "GetPlayMusic". The
    // constructor lookup is cached in the volatile constructorRef, and a race between threads only
    // repeats the same lookup.
    val localConstructor: Constructor<GetPlayMusicRequestParams> = this.constructorRef ?:
        GetPlayMusicRequestParams::class.java.getDeclaredConstructor(String::class.java,
        BaseParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        method,
        params ?: throw Util.missingProperty("params", "params", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPlayMusicRequestParams?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("params")
    baseParamsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
