/*
 * Holds two required ZalvazaSongRelationshipData values, one for artists and one for audio files.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongRelationships(
    val artists: ZalvazaSongRelationshipData,
    val audioFiles: ZalvazaSongRelationshipData
)
