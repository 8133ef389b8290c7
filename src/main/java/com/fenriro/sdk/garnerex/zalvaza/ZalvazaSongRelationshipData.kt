/*
 * Wraps the required list of id-and-type references held under a relationship's data member.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongRelationshipData(
    val data: List<ZalvazaSongRelationshipDataObject>
)
