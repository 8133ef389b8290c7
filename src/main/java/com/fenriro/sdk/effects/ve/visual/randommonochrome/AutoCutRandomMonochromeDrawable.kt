/*
 * Supplies the cycling monochrome effect to the base visual effect drawable by returning a
 * RandomMonochromeRender for the draw size.
 */
package com.fenriro.sdk.effects.ve.visual.randommonochrome

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutRandomMonochromeDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer = RandomMonochromeRender(drawSize)
}
