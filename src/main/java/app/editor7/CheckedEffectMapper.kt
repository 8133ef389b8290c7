package app.editor7

import android.net.Uri
import com.fenriro.sdk.core.effects.Effect

/**
 * Whether an effect of a V2 editor menu is the checked one: the effect whose uri is [uri]
 * (kind 0 transitions, 1 visual effects, 2 colour filters and masks; all compare the same way).
 */
class CheckedEffectMapper(
    private val uri: Uri?,
    private val kind: Int,
) : (Effect) -> Boolean {

    override fun invoke(effect: Effect): Boolean = effect.effectUri == uri
}
