package com.fenriro.sdk.core.effects

/**
 * @param path - path to video for autocut.
 * @param startPosition - start video position.
 * @param duration - video duration.
 * */
data class AutoCutVideoSource(
    val path: String,
    val startPosition: Float,
    val duration: Float,
)
