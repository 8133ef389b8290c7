/*
 * Supplies the base transition drawable with a RotationPlusTransitionRenderer, the rotation
 * variant without FLIP_ROTATION_DIRECTION.
 */
package com.fenriro.sdk.effects.ve.transitions.rotationplus

import android.util.Size

import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Auto-cut rotation transition drawn by [RotationPlusTransitionRenderer].
 */
class AutoCutRotationPlusTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        // Creates a new renderer per call for the given drawSize, passing durationSec from the
        // base class.
        return RotationPlusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutRotationPlusTransitionDrawable($durationSec ms)"
    }
}
