/*
 * Each createEffectRenderer call builds a new Frames9Render sized to drawSize, which lays nine
 * copies in a three-by-three grid.
 */
package com.fenriro.sdk.effects.ve.visual.frames9

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class AutoCutFrames9Drawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return Frames9Render(drawSize)
    }
}
