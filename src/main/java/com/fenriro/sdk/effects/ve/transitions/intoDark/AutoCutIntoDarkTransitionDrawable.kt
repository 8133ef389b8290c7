/*
 * Fade-to-black transition: creates an IntoDarkTransitionRenderer for the draw size, passes it the
 * inherited durationSec as the fade length, and reports that duration in toString.
 */
package com.fenriro.sdk.effects.ve.transitions.intoDark

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class AutoCutIntoDarkTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return IntoDarkTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutIntoDarkTransitionDrawable($durationSec ms)"
    }
}
