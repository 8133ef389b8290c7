package com.fenriro.sdk.effects.ve.transitions

import com.fenriro.sdk.core.effects.EffectProvider

/**
 * A transition offered between two clips: its drawable class, the resources shown in the picker
 * and a factory for the drawable.
 */
interface TransitionEffectProvider : EffectProvider<Any> {
    val clazz: Class<*>
    val thumbRes: Int
    val iconRes: Int
    val titleRes: Int
    val id: String
}
