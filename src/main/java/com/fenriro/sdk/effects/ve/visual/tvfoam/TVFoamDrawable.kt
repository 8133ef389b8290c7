/*
 * Supplies the TV foam effect: its one override returns a TVFoamRenderer built for the given draw
 * size.
 */
package com.fenriro.sdk.effects.ve.visual.tvfoam

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

internal class TVFoamDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return TVFoamRenderer(drawSize)
    }
}
