/*
 * Supplies the scroll-left transition by building a ScrollLeftTransitionRenderer for the draw
 * size, passing on the inherited durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollleft

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class ScrollLeftTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {


    /**
     * Each call builds a new renderer, whose constructor queries GL, so a GL context must be
     * current.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ScrollLeftTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "ScrollLeftTransitionDrawable($durationSec ms)"
}
