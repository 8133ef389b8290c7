/*
 * Supplies the mirrored scroll-left transition by building a ScrollMirroredLeftTransitionRenderer
 * for the draw size, passing on the inherited durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroredleft

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class AutoCutScrollMirroredLeftTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    /**
     * Each call builds a new renderer, whose constructor looks up a GL uniform.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ScrollMirroredLeftTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "AutoCutScrollMirroredLeftTransitionDrawable($durationSec ms)"
}
