/*
 * Moshi model of a channel read from channel_id and name.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    @JvmField
    @Json(name = "channel_id") val channelId: Int,
    @JvmField
    @Json(name = "name") val name: String
)
