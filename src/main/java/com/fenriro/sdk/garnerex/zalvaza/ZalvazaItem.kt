/*
 * One typed item with an id and its required audio attributes.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaItem(
    val id: String,
    val type: String,
    val attributes: ZalvazaAudioAttributes,
)
