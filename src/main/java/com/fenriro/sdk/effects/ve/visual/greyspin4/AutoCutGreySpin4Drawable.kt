/*
 * Supplies the base visual-effect drawable with its renderer: each createEffectRenderer call
 * builds a new GreySpin4Render for drawSize.
 */
package com.fenriro.sdk.effects.ve.visual.greyspin4

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutGreySpin4Drawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer = GreySpin4Render(drawSize)
}
