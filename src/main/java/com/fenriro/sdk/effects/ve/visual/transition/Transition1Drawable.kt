/*
 * Keeps the AssetManager given at construction and passes it, with the draw size, to each
 * Transition1Renderer it creates, because that renderer loads its mesh and animation from assets.
 */
package com.fenriro.sdk.effects.ve.visual.transition

import android.content.res.AssetManager
import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

internal class Transition1Drawable(private val mAssetManager: AssetManager) : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return Transition1Renderer(mAssetManager, drawSize)
    }
}
