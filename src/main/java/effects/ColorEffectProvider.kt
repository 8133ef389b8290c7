package effects

import com.fenriro.sdk.core.effects.Effect
import com.fenriro.sdk.ve.demo.R
import visualeffects.ColoredEffectProvider

/** A colour effect of the catalogue as a provider: its drawable comes from the effect's own provider. */
class ColorEffectProvider(val effect: Effect) : ColoredEffectProvider {

    override val colorRes: Int
        get() = effect.colorRes ?: R.color.transparent

    override fun provide(): Any? = effect.provider?.provide()
}
