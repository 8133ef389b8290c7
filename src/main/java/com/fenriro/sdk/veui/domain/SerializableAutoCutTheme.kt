/*
 * Immutable value holding one theme's track details, its start, end and duration as Long values,
 * its timed effects and its AutoCutVideo entries.
 */
package com.fenriro.sdk.veui.domain

import androidx.annotation.Keep
import autocut.AutoCutVideo

@Keep
data class SerializableAutoCutTheme(
    val trackId: String,
    val trackName: String,
    val trackArtist: String,
    val trackUrl: String,
    val trackCoverUrl: String,
    val subtitle: String,
    val trackStart: Long,
    val trackEnd: Long,
    val trackDuration: Long,
    val effects: List<SerializableTimedEffectParams>,
    val videos: List<AutoCutVideo>
)
