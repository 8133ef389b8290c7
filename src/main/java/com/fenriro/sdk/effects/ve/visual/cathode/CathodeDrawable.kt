/*
 * Supplies BaseVisualEffectDrawable with the cathode effect by building a CathodeRenderer sized to
 * the requested draw size.
 */
package com.fenriro.sdk.effects.ve.visual.cathode

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class CathodeDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return CathodeRenderer(drawSize)
    }
}
