/*
 * Supplies the effect pipeline with a ThreeFrameWBRender sized to whatever draw size
 * createEffectRenderer receives, a new one per call.
 */
package com.fenriro.sdk.effects.ve.visual.threeframewb

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

internal class AutoCutThreeFrameWBDrawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ThreeFrameWBRender(drawSize)
    }
}
