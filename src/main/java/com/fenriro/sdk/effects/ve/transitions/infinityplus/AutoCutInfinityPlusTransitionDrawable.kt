/*
 * Infinity-plus transition: creates an InfinityPlusTransitionRenderer for the draw size, passing
 * the inherited durationSec as its length, and reports that duration in toString.
 */
package com.fenriro.sdk.effects.ve.transitions.infinityplus

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class AutoCutInfinityPlusTransitionDrawable(duration: Float) :
    BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return InfinityPlusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutInfinityPlusTransitionDrawable($durationSec ms)"
    }
}
