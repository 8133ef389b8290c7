package app.editor3

import android.net.Uri
import android.util.Log
import app.effects.ui.OneTimeEvent
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableEffect
import com.fenriro.sdk.core.effects.EffectProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import player.ConfigHolder
import result.Error
import result.Success
import kotlin.coroutines.Continuation

/**
 * A tap on an AR effect (mask or filter) of the editor's effect list that is still on the server
 * (ClickListener's default kind): the effect is downloaded through the AR effects repository
 * (EffectsSource.loadEffect, which stores the archive and its preview), while the list marks it as
 * downloading, as BeautyMaskViewModel.downloadMask does; then it is played on the timeline from its
 * local copy, as a tap on a downloaded effect is. A failed download is posted to maskErrors.
 */
class EffectDownloadCoroutine(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val viewModel: EditorViewModel,
    private val checkableEffect: CheckableEffect
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val masks = viewModel.effectsManager.repository
        val effect = checkableEffect.effect
        // The list items carry their AR effect in their provider; otherwise it is looked up by name.
        val arEffect = effect.provider?.provide() as? ArEffect
            ?: ((masks.allEffects.value as? Success<*>)?.data as? List<*>)
                ?.filterIsInstance<ArEffect>()?.firstOrNull { it.name == effect.title }
        if (arEffect == null) {
            Log.w("VEV2VM", "Cannot download effect ${effect.title}: unknown")
            return
        }
        val name = arEffect.name
        if (!masks.markMaskDownloading(name, true)) return
        val result = withContext(ConfigHolder.config.ioDispatcher) {
            masks.arEffectsRepository.loadEffect(arEffect)
        }
        masks.markMaskDownloading(name, false)
        when (result) {
            is Success<*> -> {
                val downloaded = result.data as ArEffect
                viewModel.playEffect(
                    effect.copy(
                        effectUri = Uri.parse(downloaded.uri),
                        // A mask's item makes its mask drawable from the local copy (EffectUriProvider), as the list does.
                        provider = if (effect.typeId == 1001) app.editor.model.EffectUriProvider(0, downloaded) else EffectProvider { downloaded }
                    ),
                    null
                )
            }
            is Error -> masks.maskErrors.postValue(OneTimeEvent(result.exception))
            else -> Unit
        }
    }
}
