/*
 * Response holder with optional data and error, both exposed as plain Java fields.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetPlayMusicResponse(
  @JvmField
  val data: Data?,
  @JvmField
  val error: Error?
)
