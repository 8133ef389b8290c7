/*
 * Holds one song entry: its id and type strings plus required attributes and relationships
 * objects.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaSongItem(
    val id: String,
    val type: String,
    val attributes: ZalvazaSongAttributes,
    val relationships: ZalvazaSongRelationships)
