package com.fenriro.sdk.effects.ve.transitions.blink

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * This effect is used for fading in - fading out timeline transition for Auto Cut
 */
internal class AutoCutBlinkTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(
    duration
) {
    /**
     * Each draw size gets its own renderer, which is handed this drawable's duration in seconds.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return BlinkTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "AutoCutBlinkTransitionDrawable($durationSec ms)"
}
