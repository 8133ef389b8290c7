/*
 * Each createEffectRenderer call builds a new Frames6Render sized to drawSize, which lays six
 * copies in three columns and two rows.
 */
package com.fenriro.sdk.effects.ve.visual.frames6

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutFrames6Drawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return Frames6Render(drawSize)
    }
}
