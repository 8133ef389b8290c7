/*
 * Snapshot of one auto-cut theme: its music track details, start, end and duration values,
 * subtitle, timed effects and video sources, kept by @Keep from shrinker renaming.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.fenriro.sdk.veui.data.session

import androidx.annotation.Keep

import session.SerializableVideoSource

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
    val effects: List<SerializableTimedEffect>,
    val videos: List<SerializableVideoSource>,
)
