/*
 * Fade transition effect: each renderer it creates is a FadeTransitionRenderer for the given draw
 * size, driven by the duration in seconds held by the base class.
 */
package com.fenriro.sdk.effects.ve.transitions.fade

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * This effect represents fading in - fading out transition.
 */
internal class FadeTransitionDrawable(duration: Float) : BaseTransitionEffectDrawable(duration) {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FadeTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "FadeTransitionDrawable($durationSec ms)"
}
