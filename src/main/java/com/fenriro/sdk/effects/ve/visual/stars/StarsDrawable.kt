/*
 * Supplies a StarsRenderer, built for the given draw size, as this visual effect drawable's
 * renderer.
 */
package com.fenriro.sdk.effects.ve.visual.stars

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class StarsDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        StarsRenderer(drawSize)
}
