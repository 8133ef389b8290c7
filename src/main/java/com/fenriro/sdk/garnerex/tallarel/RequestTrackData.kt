/*
 * Request payload holding a required list of TrackTask entries.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RequestTrackData(
  val tasks: List<TrackTask>
)
