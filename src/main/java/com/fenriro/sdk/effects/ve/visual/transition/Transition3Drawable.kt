/*
 * Backs the visual-effect drawable with a Transition3Renderer built for the requested draw size.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.util.Size

import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

import com.fenriro.sdk.core.effects.EffectRenderer

class Transition3Drawable : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer =
        Transition3Renderer(drawSize)
}
