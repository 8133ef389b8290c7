/*
 * Supplies the base visual-effect drawable with its renderer: each createEffectRenderer call
 * builds a new LumiereRenderer for drawSize.
 */
package com.fenriro.sdk.effects.ve.visual.lumiere

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class LumiereDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return LumiereRenderer(drawSize)
    }
}
