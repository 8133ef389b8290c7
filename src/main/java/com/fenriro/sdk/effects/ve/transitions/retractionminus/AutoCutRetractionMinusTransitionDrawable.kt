/*
 * Supplies the base transition drawable with a RetractionMinusTransitionRenderer, which receives
 * the duration the base class holds as durationSec.
 */
package com.fenriro.sdk.effects.ve.transitions.retractionminus

import android.util.Size

import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * Auto-cut retraction transition drawn by [RetractionMinusTransitionRenderer].
 */
class AutoCutRetractionMinusTransitionDrawable(
    duration: Float
) : BaseTransitionEffectDrawable(duration) {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        // Each call builds a new renderer sized to drawSize, and this class keeps no reference to
        // it.
        return RetractionMinusTransitionRenderer(drawSize, durationSec)
    }

    override fun toString(): String {
        return "AutoCutRetractionMinusTransitionDrawable($durationSec ms)"
    }
}
