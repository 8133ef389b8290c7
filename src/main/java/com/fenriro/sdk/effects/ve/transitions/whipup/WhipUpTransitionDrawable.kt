/*
 * Transition drawable that hands its durationSec to a new WhipUpTransitionRenderer each time a
 * renderer is requested for a draw size.
 */
package com.fenriro.sdk.effects.ve.transitions.whipup

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class WhipUpTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun toString(): String {
        return "WhipUpTransitionDrawable($durationSec ms)"
    }

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return WhipUpTransitionRenderer(drawSize, durationSec)
    }

}
