/*
 * Connects the glitch effect to the visual-effect drawable base by building a GlitchRenderer sized
 * to the draw area.
 */
package com.fenriro.sdk.effects.ve.visual.glitch

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class GlitchDrawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer = GlitchRenderer(drawSize)
}
