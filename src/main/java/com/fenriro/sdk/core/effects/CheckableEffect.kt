/*
 * Wraps an Effect with selection flags: unchecked by default, but uncheckable defaults to true.
 */
package com.fenriro.sdk.core.effects

data class CheckableEffect(
    val effect: Effect,
    val checked: Boolean = false,
    val uncheckable: Boolean = true,
)
