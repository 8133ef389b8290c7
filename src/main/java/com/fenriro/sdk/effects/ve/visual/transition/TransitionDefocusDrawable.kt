/*
 * Hands the base drawable a TransitionDefocusRenderer built for the draw size on each
 * createEffectRenderer call.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

internal class TransitionDefocusDrawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return TransitionDefocusRenderer(drawSize)
    }
}
