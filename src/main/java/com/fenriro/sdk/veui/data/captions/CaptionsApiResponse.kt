/*
 * Moshi-parsed captions payload: the full transcript text plus its timed word segments.
 */
package com.fenriro.sdk.veui.data.captions

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptionsApiResponse(
    val text: String,
    val segments: List<Segment>
)
