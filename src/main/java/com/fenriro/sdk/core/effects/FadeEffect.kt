/*
 * Parcelable pair of fade-in and fade-out durations in milliseconds; EMPTY has both zero.
 */
package com.fenriro.sdk.core.effects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FadeEffect(val fadeInDurationMs: Long, val fadeOutDurationMs: Long) : Parcelable {
    companion object {
        val EMPTY = FadeEffect(0, 0)
    }
}
