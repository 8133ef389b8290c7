/*
 * Supplies the base transition drawable with a RotationMinusTransitionRenderer, whose shader
 * defines FLIP_ROTATION_DIRECTION.
 */
package com.fenriro.sdk.effects.ve.transitions.rotationminus

import android.util.Size

import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Auto-cut rotation transition with flipped rotation direction, drawn by [RotationMinusTransitionRenderer].
 */
class AutoCutRotationMinusTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        // Builds a new renderer on every call, sized to drawSize and driven by the base class's
        // durationSec value.
        return RotationMinusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutRotationMinusTransitionDrawable($durationSec ms)"
    }
}
