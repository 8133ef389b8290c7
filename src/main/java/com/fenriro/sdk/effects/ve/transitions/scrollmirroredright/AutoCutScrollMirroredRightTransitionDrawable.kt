/*
 * Supplies the mirrored horizontal scroll transition: createEffectRenderer builds a
 * ScrollMirroredRightTransitionRenderer for the given draw size and passes durationSec on as the
 * shader's effect duration.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroredright

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class AutoCutScrollMirroredRightTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(
    duration
) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        ScrollMirroredRightTransitionRenderer(
            drawSize,
            effectDuration = durationSec
        )

    override fun toString(): String =
        "AutoCutScrollMirroredRightTransitionDrawable($durationSec ms)"
}
