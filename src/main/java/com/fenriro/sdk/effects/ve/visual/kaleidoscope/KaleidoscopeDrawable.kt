/*
 * Supplies the base visual-effect drawable with its renderer: each createEffectRenderer call
 * builds a new KaleidoscopeRenderer for drawSize.
 */
package com.fenriro.sdk.effects.ve.visual.kaleidoscope

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class KaleidoscopeDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return KaleidoscopeRenderer(drawSize)
    }
}
