/*
 * Supplies the mirrored tunnel transition: its one override returns a
 * TransitionTunnelMirroredRenderer built for the draw size it is given.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Mirrored Tunnel
 */
internal class TransitionTunnelMirroredDrawable : BaseVisualEffectDrawable() {
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return TransitionTunnelMirroredRenderer(drawSize)
    }
}
