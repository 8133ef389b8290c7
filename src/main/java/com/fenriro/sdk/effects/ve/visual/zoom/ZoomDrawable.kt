/*
 * Builds the stepped ZoomRenderer for the base visual-effect drawable, sized to the requested draw
 * area.
 */
package com.fenriro.sdk.effects.ve.visual.zoom

import android.util.Size

import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class ZoomDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ZoomRenderer(drawSize)
    }
}
