/*
 * Transition drawable that hands its durationSec to a new WhipRightTransitionRenderer each time a
 * renderer is requested for a draw size.
 */
package com.fenriro.sdk.effects.ve.transitions.whipright

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

class WhipRightTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun toString(): String {
        return "WhipRightTransitionDrawable($durationSec ms)"
    }

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return WhipRightTransitionRenderer(drawSize, durationSec)
    }

}
