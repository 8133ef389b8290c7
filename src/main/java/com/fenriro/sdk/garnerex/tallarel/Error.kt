/*
 * Moshi model of an error object: numeric code and text message.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
    @JvmField
    @Json(name = "code") val code: Int,
    @JvmField
    @Json(name = "text") val text: String
)
