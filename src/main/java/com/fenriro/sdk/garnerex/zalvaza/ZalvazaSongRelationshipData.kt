package com.fenriro.sdk.garnerex.zalvaza

import jf.JsonClass

/**
 * data is required and non-null, so an absent or null key fails decoding.
 */
@JsonClass(generateAdapter = true)
data class ZalvazaSongRelationshipData(
    val data: List<ZalvazaSongRelationshipDataObject>
)
