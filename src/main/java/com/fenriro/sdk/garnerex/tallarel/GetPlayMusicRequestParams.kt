/*
 * Request body whose method defaults to "GetPlayMusic"; params is required.
 */
package com.fenriro.sdk.garnerex.tallarel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GetPlayMusicRequestParams(
  val method: String = "GetPlayMusic",
  val params: BaseParams
)
