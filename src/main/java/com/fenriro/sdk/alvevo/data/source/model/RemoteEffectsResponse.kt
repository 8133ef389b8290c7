/*
 * Top-level JSON payload carrying the list of remote effects.
 */
package com.fenriro.sdk.alvevo.data.source.model

import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
data class RemoteEffectsResponse(
    val effects: List<RemoteEffect>
)
