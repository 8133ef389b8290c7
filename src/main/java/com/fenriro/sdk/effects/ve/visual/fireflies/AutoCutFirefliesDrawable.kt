/*
 * Supplies the fireflies effect's renderer: createEffectRenderer builds a new FirefliesRender for
 * the draw size passed in on each call.
 */
package com.fenriro.sdk.effects.ve.visual.fireflies

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Fireflies effect implementation.
 */
class AutoCutFirefliesDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FirefliesRender(drawSize)
    }
}
