/*
 * Wraps RequestTrackParams with a method name that defaults to RequestTrack.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RequestTrackRequestParams(
    val method: String = "RequestTrack",
    val params: RequestTrackParams
)
