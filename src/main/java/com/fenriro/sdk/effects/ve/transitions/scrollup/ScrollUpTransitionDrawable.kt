/*
 * Ties the scroll transition to the drawable base: its factory override builds a
 * ScrollUpTransitionRenderer for the given draw size with the base's durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollup

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class ScrollUpTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ScrollUpTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "ScrollUpTransitionDrawable($durationSec ms)"
    }
}
