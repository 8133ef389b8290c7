/*
 * Supplies BaseVisualEffectDrawable with the acid effect by building an AcidRenderer sized to the
 * requested draw size.
 */
package com.fenriro.sdk.effects.ve.visual.acid

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AcidDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return AcidRenderer(drawSize)
    }
}
