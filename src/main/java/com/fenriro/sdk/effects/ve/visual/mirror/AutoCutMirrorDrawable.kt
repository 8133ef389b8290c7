/*
 * Supplies the mirror effect to the base visual effect drawable by returning a MirrorRender built
 * for the given draw size.
 */
package com.fenriro.sdk.effects.ve.visual.mirror

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutMirrorDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer = MirrorRender(drawSize)
}
