/*
 * Fade-from-black transition: creates a FromDarkTransitionRenderer for the draw size, passes it
 * the inherited durationSec as the fade length, and reports that duration in toString.
 */
package com.fenriro.sdk.effects.ve.transitions.fromDark

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class AutoCutFromDarkTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FromDarkTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutFromDarkTransitionDrawable($durationSec ms)"
    }
}
