/*
 * Common contract for effects that have a timeline start and a duration in milliseconds.
 */
package com.fenriro.sdk.veui.data.session

import androidx.annotation.Keep

@Keep
interface SerializableEffect {
    val effectDurationMs: Long
    val startOnTimelineMs: Long
}
