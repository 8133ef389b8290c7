/*
 * Supplies the base visual-effect drawable with its renderer: each createEffectRenderer call
 * builds a new HeatMapRenderer sized to drawSize.
 */
package com.fenriro.sdk.effects.ve.visual.heatmap

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class HeatMapDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return HeatMapRenderer(drawSize)
    }
}
