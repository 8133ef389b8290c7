/*
 * Supplies the electrical diagram effect's renderer: createEffectRenderer returns a fresh
 * ElectricalDiagramRender for the given draw size on each call.
 */
package com.fenriro.sdk.effects.ve.visual.electricaldiagram

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Electrical diagram effect implementation.
 */
class AutoCutElectricalDiagramDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return ElectricalDiagramRender(drawSize)
    }
}
