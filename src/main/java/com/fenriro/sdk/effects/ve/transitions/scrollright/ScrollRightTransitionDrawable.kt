/*
 * Supplies the plain horizontal scroll transition: createEffectRenderer builds a
 * ScrollRightTransitionRenderer for the given draw size and passes durationSec on as its effect
 * duration.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollright

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class ScrollRightTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        ScrollRightTransitionRenderer(
            drawSize,
            effectDuration = durationSec
        )

    override fun toString(): String =
        "ScrollRightTransitionDrawable($durationSec ms)"
}
