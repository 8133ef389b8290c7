/*
 * Identifies a related resource by its non-null id and type strings.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongRelationshipDataObject(
    val id: String,
    val type: String
)
