/*
 * Open Moshi model carrying a token sent as JSON field pat.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class BaseParams(
    @Json(name = "pat") val tallarelPAT: String
)
