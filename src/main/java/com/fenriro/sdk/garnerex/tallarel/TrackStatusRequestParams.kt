package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

/**
 * method defaults to TrackStatus. params is declared only as BaseParams.
 */
@JsonClass(generateAdapter = true)
internal data class TrackStatusRequestParams(
    val method: String = "TrackStatus",
    val params: BaseParams
)
