/*
 * Supplies the scroll-down transition by building a ScrollDownTransitionRenderer for the draw
 * size, passing on the inherited durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.scrolldown

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class ScrollDownTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    /**
     * Each call builds a new renderer, whose constructor queries GL, so a GL context must be
     * current.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ScrollDownTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "ScrollDownTransitionDrawable($durationSec ms)"
}
