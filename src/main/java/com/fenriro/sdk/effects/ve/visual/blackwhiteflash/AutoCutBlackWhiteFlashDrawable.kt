/*
 * Supplies BaseVisualEffectDrawable with the black-and-white flash effect by building a
 * BlackWhiteFlashRender sized to the requested draw size.
 */
package com.fenriro.sdk.effects.ve.visual.blackwhiteflash

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutBlackWhiteFlashDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return BlackWhiteFlashRender(drawSize)
    }
}
