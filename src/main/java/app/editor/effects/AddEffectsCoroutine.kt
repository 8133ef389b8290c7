package app.editor.effects

import app.editor4.EffectUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import session.EditSession
import session.StickerObjectEffect
import session.TextObjectEffect

/**
 * The blur editor's Done (PlaybackClickHandler): the session's object effects are written anew
 * with the editor's blurs in place of the ones it held; its texts and stickers stay.
 */
class AddEffectsCoroutine(
    private val viewModel: BlurEditorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val blurs = viewModel.getBlurEffects()
        withContext(Dispatchers.IO) {
            val session = viewModel.effectsRepository as EditSession
            val effects = ArrayList<Any?>(session.getTypedEffects().filter { it is TextObjectEffect || it is StickerObjectEffect })
            effects.addAll(EffectUtils.toSerializableObjectEffects(blurs, viewModel.fileCache))
            session.saveObjectEffects(effects)
        }
    }
}
