/*
 * Holds an aspect value and a string constant for nine-by-sixteen.
 */
package com.fenriro.sdk.core

import androidx.annotation.Keep

@Keep
data class AspectRatio(
    val aspect: Double,
) {
    companion object {
        const val ASPECT_9_16 = "9:16"
    }
}
