/*
 * Holds frameIndexPerSecond and numThemes as the two inputs of an auto-cut request.
 */
package com.fenriro.sdk.core.effects

data class AutoCutRequest(
    val frameIndexPerSecond: Int,
    val numThemes: Int,
)
