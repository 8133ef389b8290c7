/*
 * Creates a VHS2Renderer for each requested draw size and passes the asset manager through so the
 * renderer can load its overlay font.
 */
package com.fenriro.sdk.effects.ve.visual.vhs

import android.content.res.AssetManager
import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

class VHS2Drawable(private val mAssetManager: AssetManager) : BaseVisualEffectDrawable() {

    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return VHS2Renderer(mAssetManager, drawSize)
    }

}
