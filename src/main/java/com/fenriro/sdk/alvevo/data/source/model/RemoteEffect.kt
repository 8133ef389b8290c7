/*
 * Effect entry decoded from JSON; url, preview and eTag are required, while arType may be null.
 */
package com.fenriro.sdk.alvevo.data.source.model

import com.squareup.moshi.JsonClass as JsonModel

@JsonModel(generateAdapter = true)
data class RemoteEffect(
    val url: String,
    val preview: String,
    val eTag: String,
    val arType: String?,
)
