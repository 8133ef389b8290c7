/*
 * Ties the stretching transition to the drawable base: its factory override builds a
 * Stretching2TransitionRenderer for the given draw size, passing the base's durationSec as the
 * effect duration.
 */
package com.fenriro.sdk.effects.ve.transitions.stretching2

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class AutoCutStretching2TransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return Stretching2TransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutStretching2TransitionDrawable($durationSec ms)"
    }
}
