/*
 * Ties the spin transition to the drawable base: its factory override builds an internal
 * SpinRenderer for the given draw size with the base's durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.spinright

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class SpinTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return SpinRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "SpinTransitionDrawable($durationSec ms)"
    }
}
