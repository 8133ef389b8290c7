package app.editor7

import android.net.Uri
import com.fenriro.sdk.core.effects.Effect

/**
 * Whether an effect of a V2 editor menu is the checked one: the effect whose uri is [uri]. Visual
 * effects (kind 1) are keyed by their preview uri, as loadCheckableEffects and playEffect (2001) hand
 * it in; transitions (kind 0), colour filters and masks (kind 2) by their effect uri.
 */
class CheckedEffectMapper(
    private val uri: Uri?,
    private val kind: Int,
) : (Effect) -> Boolean {

    override fun invoke(effect: Effect): Boolean = (if (kind == 1) effect.previewUri else effect.effectUri) == uri
}
