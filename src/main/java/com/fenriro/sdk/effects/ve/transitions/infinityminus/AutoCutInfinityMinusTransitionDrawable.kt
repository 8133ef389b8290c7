/*
 * Infinity-minus transition: creates an InfinityMinusTransitionRenderer for the draw size, passing
 * the inherited durationSec as its length, and reports that duration in toString.
 */
package com.fenriro.sdk.effects.ve.transitions.infinityminus

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class AutoCutInfinityMinusTransitionDrawable(duration: Float) :
    BaseTransitionEffectDrawable(duration) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return InfinityMinusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutInfinityMinusTransitionDrawable($durationSec ms)"
    }
}
