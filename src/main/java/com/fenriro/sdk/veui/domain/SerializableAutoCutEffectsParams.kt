/*
 * Wraps timed effect parameters, defaulting to an empty list; @Keep retains it under code
 * shrinking.
 */
package com.fenriro.sdk.veui.domain

import androidx.annotation.Keep

@Keep
data class SerializableAutoCutEffectsParams(
    val effects: List<SerializableTimedEffectParams> = listOf()
)
