/*
 * Supplies the mirrored scroll-down transition by building a ScrollMirroredDownTransitionRenderer
 * for the draw size, passing on the inherited durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.scrollmirroreddown

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

internal class AutoCutScrollMirroredDownTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    /**
     * Each call builds a new renderer, whose constructor looks up a GL uniform.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ScrollMirroredDownTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "AutoCutScrollMirroredDownTransitionDrawable($durationSec ms)"
}
