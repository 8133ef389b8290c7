/*
 * Holds an audio's file references; mp3 is required and wav is optional.
 */
package com.fenriro.sdk.garnerex.zalvaza

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZalvazaAudioVersions(
    val mp3: String,
    val wav: String?,
)
