/*
 * Supplies the tunnel vision transition: its one override returns a TransitionTunnelVisionRenderer
 * built for the draw size it is given.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Tunnel vision
 */
internal class TransitionTunnelVisionDrawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return TransitionTunnelVisionRenderer(drawSize)
    }
}
