/*
 * Pairs a BaseParams body with a method name that defaults to TrackStatus.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TrackStatusRequestParams(
    val method: String = "TrackStatus",
    val params: BaseParams
)
