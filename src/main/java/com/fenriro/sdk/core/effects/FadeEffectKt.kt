/*
 * Extensions that report whether a fade is empty or has each part, and shrink fades to fit within
 * a track length.
 */
@file:JvmName("FadeEffectKt")

package com.fenriro.sdk.core.effects

import kotlin.math.roundToLong

fun FadeEffect.isEmpty(): Boolean = fadeInDurationMs == 0L && fadeOutDurationMs == 0L

/**
 * Return a valid, corrected fade effect for the given [trackDuration].
 */
fun FadeEffect.recalculated(trackDuration: Long): FadeEffect {
    if (isEmpty()) {
        return copy()
    }

    // Fades that fit the track keep their lengths, but each is capped at half: 800/100 on a 1000
    // ms track gives 500/100.
    return if (fadeInDurationMs + fadeOutDurationMs < trackDuration) {
        val halfTrackDuration = trackDuration / 2
        copy(
            fadeInDurationMs.coerceIn(0L, halfTrackDuration),
            fadeOutDurationMs.coerceIn(0L, halfTrackDuration)
        )
    } else if (fadeInDurationMs == fadeOutDurationMs) {
        // Equal fades that fill the track split it between them; a 1001 ms track gives 501 in and
        // 500 out.
        val duration = (trackDuration / 2f).roundToLong()
        FadeEffect(duration, trackDuration - duration)
    } else {
        /**
         * f(t) = t / (fadeIn + fadeOut)
         * fadeIn * f(t) + fadeOut * f(t) = t
         * */
        val f = trackDuration.toDouble() / (fadeInDurationMs + fadeOutDurationMs)
        // Unequal fades are scaled by track over their sum, then capped at half: 600/200 on a 400
        // ms track give 200/100.
        val halfTrackDuration = trackDuration / 2
        FadeEffect(
            (fadeInDurationMs * f).roundToLong().coerceIn(0L, halfTrackDuration),
            (fadeOutDurationMs * f).roundToLong().coerceIn(0L, halfTrackDuration)
        )
    }
}

val FadeEffect.hasFadeIn get() = fadeInDurationMs > 0

val FadeEffect.hasFadeOut get() = fadeOutDurationMs > 0
