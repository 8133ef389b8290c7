/*
 * Plugs the whip transition into the transition drawable base: createEffectRenderer passes the
 * base's durationSec and the draw size to a newly built WhipDownTransitionRenderer on every call.
 */
package com.fenriro.sdk.effects.ve.transitions.whipdown

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Whip down transition
 */
class WhipDownTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        WhipDownTransitionRenderer(drawSize, durationSec)

    override fun toString() = "WhipDownTransitionDrawable($durationSec ms)"
}
