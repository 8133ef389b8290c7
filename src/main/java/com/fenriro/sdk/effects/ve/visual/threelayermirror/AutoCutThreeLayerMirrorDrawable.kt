/*
 * Supplies a ThreeLayerMirrorRender sized to the draw size handed to createEffectRenderer,
 * building a new renderer on each call.
 */
package com.fenriro.sdk.effects.ve.visual.threelayermirror

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

internal class AutoCutThreeLayerMirrorDrawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ThreeLayerMirrorRender(drawSize)
    }
}
