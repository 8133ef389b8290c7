/*
 * Holds an optional RequestTrackData payload and an optional Error.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestTrackResponse(val data: RequestTrackData?, val error: Error?)
