/*
 * Supplies the flash effect's renderer: createEffectRenderer returns a new FlashRenderer sized to
 * the given drawing area each call.
 */
package com.fenriro.sdk.effects.ve.visual.flash

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Flash effect implementation.
 */
class FlashDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FlashRenderer(drawSize)
    }
}
