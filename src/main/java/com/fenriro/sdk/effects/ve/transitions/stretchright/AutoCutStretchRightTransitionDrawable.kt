/*
 * Plugs the stretch-right transition into the transition drawable base: createEffectRenderer
 * passes the base's durationSec and the draw size to a newly built StretchRightTransitionRenderer
 * on every call.
 */
package com.fenriro.sdk.effects.ve.transitions.stretchright

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Stretch right transition
 */
class AutoCutStretchRightTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        StretchRightTransitionRenderer(drawSize, durationSec)

    override fun toString() = "AutoCutStretchRightTransitionDrawable($durationSec ms)"
}
