/*
 * Supplies the fixed pixelation effect to the base visual effect drawable by returning a
 * PixelStaticRenderer for the draw size.
 */
package com.fenriro.sdk.effects.ve.visual.pixel

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class PixelStaticDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer = PixelStaticRenderer(drawSize)
}
