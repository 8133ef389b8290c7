/*
 * Holds the seven string fields that RequestTrackParamsJsonAdapter reads and writes, passing
 * tallarelPAT up to BaseParams.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RequestTrackParams(
    tallarelPAT: String,
    val playlist: String,
    val duration: String,
    val format: String,
    val intencity: String,
    val bitrate: String,
    val tracksCount: String
) : BaseParams(tallarelPAT)
