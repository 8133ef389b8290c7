package com.fenriro.sdk.effects.ve.transitions.fadingfromwhite

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.transitions.BaseTransitionEffectDrawable

/**
 * This effect is used for fading in - fading out timeline transition for Auto Cut
 */
internal class AutoCutFadingFromWhiteTransitionDrawable(duration: Float) :
    BaseTransitionEffectDrawable(duration) {
    /**
     * The duration, in seconds, is passed through as the shader's effectDuration.
     */
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FadingFromWhiteTransitionRenderer(drawSize, durationSec)
    }

    override fun toString() = "AutoCutFadingFromWhiteTransitionDrawable($durationSec ms)"
}
