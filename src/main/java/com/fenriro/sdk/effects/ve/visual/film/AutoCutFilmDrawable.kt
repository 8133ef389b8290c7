/*
 * Supplies the film effect's renderer: createEffectRenderer returns a new FilmRender sized to the
 * given drawing area on every call.
 */
package com.fenriro.sdk.effects.ve.visual.film

import android.util.Size
import com.fenriro.sdk.core.effects.EffectRenderer
import com.fenriro.sdk.effects.ve.visual.BaseVisualEffectDrawable

/**
 * Film effect implementation.
 */
class AutoCutFilmDrawable : BaseVisualEffectDrawable(){
    override fun createEffectRenderer(drawSize: Size): EffectRenderer {
        return FilmRender(drawSize)
    }
}
