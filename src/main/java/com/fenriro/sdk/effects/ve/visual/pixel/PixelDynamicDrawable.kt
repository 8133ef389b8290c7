/*
 * Supplies the animated pixelation effect to the base visual effect drawable by returning a
 * PixelDynamicRenderer for the draw size.
 */
package com.fenriro.sdk.effects.ve.visual.pixel

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class PixelDynamicDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer = PixelDynamicRenderer(drawSize)
}
