/*
 * Plugs the stretch-left transition into the transition drawable base: createEffectRenderer passes
 * the base's durationSec and the draw size to a newly built StretchLeftTransitionRenderer on every
 * call.
 */
package com.fenriro.sdk.effects.ve.transitions.stretchleft

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Stretch left transition
 */
class AutoCutStretchLeftTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        StretchLeftTransitionRenderer(drawSize, durationSec)

    override fun toString() = "AutoCutStretchLeftTransitionDrawable($durationSec ms)"
}
