/*
 * Supplies the base transition drawable with a RetractionPlusTransitionRenderer, the retraction
 * variant whose shader defines FLIP_DIRECTION.
 */
package com.fenriro.sdk.effects.ve.transitions.retractionplus

import android.util.Size

import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Auto-cut retraction transition with flipped direction, drawn by [RetractionPlusTransitionRenderer].
 */
class AutoCutRetractionPlusTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {
    
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        // Each call returns a fresh renderer, sized to drawSize and given durationSec from the
        // base class.
        return RetractionPlusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutRetractionPlusTransitionDrawable($durationSec ms)"
    }
}
