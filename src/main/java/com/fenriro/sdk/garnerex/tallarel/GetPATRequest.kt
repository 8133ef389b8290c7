/*
 * JSON shapes for a GetServiceAccess call: an envelope whose params carry customer id, license and
 * token, and a reply holding data or error.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class GetPATRequest {

    @JsonClass(generateAdapter = true)
    data class GetPatRequestParams(
        @Json(name = "method") val method: String = "GetServiceAccess",
        @Json(name = "params") val params: RequestPATParams
    )

    @JsonClass(generateAdapter = true)
    class RequestPATParams(
        @Json(name = "customerId") val customId: String,
        @Json(name = "license") val license: String,
        @Json(name = "token") val token: String,
    )

    @JsonClass(generateAdapter = true)
    data class GetPatResponse(
        @Json(name = "data") val data: Data?,
        @Json(name = "error") val error: Error?,
    )

    /**
     * Inside this class, this nested Data shadows the package-level Data.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "code") val code: String,
        @Json(name = "text") val text: String,
        @Json(name = "pat") val pat: String,
    )
}
