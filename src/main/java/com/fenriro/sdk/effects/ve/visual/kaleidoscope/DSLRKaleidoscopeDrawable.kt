/*
 * Supplies the base visual-effect drawable with its renderer: each createEffectRenderer call
 * builds a new DSLRKaleidoscopeRenderer for drawSize.
 */
package com.fenriro.sdk.effects.ve.visual.kaleidoscope

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class DSLRKaleidoscopeDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        DSLRKaleidoscopeRenderer(drawSize)
}
