/*
 * Maps GetPATRequest.GetPatRequestParams to and from a JSON object with the keys "method" and
 * "params", handing each value to an adapter taken from Moshi. Reading records in a bit mask
 * whether "method" arrived, then picks either a direct constructor call or a reflective
 * constructor that is cached after its first lookup. Writing emits both keys in a fixed order.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetPATRequest_GetPatRequestParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPATRequest.GetPatRequestParams>() {
  /**
   * The index order here matches the when branches in fromJson, and selectName gives -1 for any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("method", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "method")

  private val requestPATParamsAdapter: JsonAdapter<GetPATRequest.RequestPATParams> =
      moshi.adapter(GetPATRequest.RequestPATParams::class.java, emptySet(), "params")

  @Volatile
  private var constructorRef: Constructor<GetPATRequest.GetPatRequestParams>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(GetPATRequest.GetPatRequestParams)"

  public override fun fromJson(reader: JsonReader): GetPATRequest.GetPatRequestParams {
    var method: String? = null
    var params: GetPATRequest.RequestPATParams? = null
    // Bit 0 stands for method and is cleared only after a non-null method is read, so -1 at the
    // end means method was absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          method = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("method", "method",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit JSON null throws unexpectedNull here, while a missing key is caught later by
        // missingProperty.
        1 -> params = requestPATParamsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("params",
            "params", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: when method is present, -1 and 0xfffffffe gives -2, so the constructor is called
    // directly.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetPATRequest.GetPatRequestParams(
          method = method as String,
          params = params ?: throw Util.missingProperty("params", "params", reader)
      )
    }
    // When method is absent, the constructor that takes the Int mask and marker lets Kotlin supply
    // method's default, and the lookup is cached in the volatile constructorRef.
    val localConstructor: Constructor<GetPATRequest.GetPatRequestParams> = this.constructorRef ?:
        GetPATRequest.GetPatRequestParams::class.java.getDeclaredConstructor(String::class.java,
        GetPATRequest.RequestPATParams::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        method,
        params ?: throw Util.missingProperty("params", "params", reader),
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetPATRequest.GetPatRequestParams?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("method")
    stringAdapter.toJson(writer, value_.method)
    writer.name("params")
    requestPATParamsAdapter.toJson(writer, value_.params)
    writer.endObject()
  }
}
