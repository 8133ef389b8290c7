/*
 * Named group of channels; the JSON key group_id maps to groupId, and all three properties are
 * required.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Group(
  @JvmField
  val name: String,
  @Json(name = "group_id")
  @JvmField
  val groupId: Int,
  @JvmField
  val channels: List<Channel>
)
