/*
 * Supplies the mirrored vertical scroll transition: createEffectRenderer builds a
 * ScrollMirroredUpTransitionRenderer for the given draw size and passes durationSec on as the
 * shader's effect duration.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroredup

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class AutoCutScrollMirroredUpTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(
    duration
) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        ScrollMirroredUpTransitionRenderer(
            drawSize,
            effectDuration = durationSec
        )

    override fun toString(): String =
        "AutoCutScrollMirroredUpTransitionDrawable($durationSec ms)"
}
