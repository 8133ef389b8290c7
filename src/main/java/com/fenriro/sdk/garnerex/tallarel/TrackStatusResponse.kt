/*
 * A data class holding an optional RequestTrackData payload and an optional Error.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackStatusResponse(val data: RequestTrackData?, val error: Error?)
