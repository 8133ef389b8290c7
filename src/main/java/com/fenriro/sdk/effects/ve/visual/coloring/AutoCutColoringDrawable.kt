/*
 * Supplies the coloring effect's renderer: each call to createEffectRenderer builds a new
 * ColoringRender sized to the given drawing area.
 */
package com.fenriro.sdk.effects.ve.visual.coloring

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Coloring effect implementation.
 */
class AutoCutColoringDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ColoringRender(drawSize)
    }
}
