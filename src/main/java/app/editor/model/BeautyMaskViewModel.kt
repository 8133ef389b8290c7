/*
 * Lists downloadable face masks from an effects source and downloads them on request, tracking
 * which ones are in progress. The effect items are rebuilt whenever the catalogue or the
 * in-progress set changes, so each item's isDownloading flag follows downloads. Names are marked
 * under a lock before a download starts and unmarked when it ends, and errors go to maskErrors.
 * effectFilter mirrors the latest catalogue value or error.
 */
package app.editor.model

import reporting.MaskListener as AnalyticsTracker
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.core.net.toUri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.draft.EffectsListPresenter as BaseEffectsListViewModel
import app.draft.EffectsResourceProvider
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.Effect
import player.ConfigHolder
import app.editor7.StringColorGenerator
import app.effects.ui.OneTimeEvent as VoiceOver
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.fenriro.sdk.core.effects.EffectProvider
import app.effects5.EffectsSource
import result.Error
import result.Success

class BeautyMaskViewModel(
    context: Context,
    val arEffectsRepository: EffectsSource,
    resourceProvider: EffectsResourceProvider,
    val orderProvider: EffectsResourceProvider,
    val effectIdResolver: StringColorGenerator,
    analyticsTracker: AnalyticsTracker
) : BaseEffectsListViewModel(context, resourceProvider, analyticsTracker) {

    val beautyMaskName: String = "Beauty"

    /**
     * Its value is a result wrapper; only Success data is read as the effect list.
     */
    val allEffects = arEffectsRepository.observeEffects()

    // Names of the masks whose download is in progress
    val maskSelection = MutableLiveData<Set<String>>()

    // Backing set for maskSelection, updated at once so close requests see each other's changes
    private val pendingMaskNames = mutableSetOf<String>()

    val availableEffects = MediatorLiveData<List<Effect>>().also { mediator ->
        mediator.addSource(allEffects) { mediator.value = toEffectItems(currentEffects) }
        mediator.addSource(maskSelection) { mediator.value = toEffectItems(currentEffects) }
    }

    val maskErrors = MutableLiveData<VoiceOver<Exception>>()

    val effectFilter = MediatorLiveData<Any>().also { mediator ->
        mediator.addSource(allEffects) { mediator.value = it }
        mediator.addSource(maskErrors) { mediator.value = it }
    }

    /**
     * allEffects is observed forever with this once the repository has loaded its effects, in the
     * refresh coroutine.
     */
    val lifecycleCallback = androidx.lifecycle.p_2(5, this)

    suspend fun downloadMask(effectId: String, scope: CoroutineScope) {
        // This is only a quick check against the posted value, which can lag behind postValue; the
        // locked check on the next line decides.
        if (effectId in getDownloadedMaskNames()) return

        // When two calls race for the same name, only the first sees true and goes on.
        if (!markMaskDownloading(effectId, true)) return

        // The caller stays suspended here after the mark; it returns once the load is launched,
        // not when the load ends.
        delay(300L)

        scope.launch(ConfigHolder.config.ioDispatcher) {
            val effect = currentEffects.find { it.name == effectId }
                ?: throw IllegalArgumentException("Mask with $effectId name is not present in list")

            val result = arEffectsRepository.loadEffect(effect)
            // The mark is cleared on both success and error, before the result is handled.
            markMaskDownloading(effectId, false)
            if (result is Error) {
                maskErrors.postValue(VoiceOver(result.exception))
            } else {
                trackMaskEvent("mask_downloaded", effectId)
            }
        }
    }

    /**
     * The list keeps type 1001 effects except three fixed names and puts them in the provider's
     * order. A network preview URL is parsed as it is, a local path becomes a file Uri, and a null
     * preview becomes Uri.EMPTY.
     */
    private fun toEffectItems(effects: List<ArEffect>): List<Effect> {
        val masks = effects
            .filter { effect ->
                effect.typeId == 1001 &&
                        effect.name != beautyMaskName &&
                        effect.name != "XYScanner" &&
                        effect.name != "Background"
            }
        // Masks named in the provider's order come first, in that order.
        return sortedByOrder(masks, orderProvider.effectsOrder) { it.name }
            .map { effect ->
                Effect(
                    title = effect.name,
                    typeId = 1001,
                    effectUri = Uri.parse(effect.uri),
                    previewUri = if (URLUtil.isNetworkUrl(effect.preview)) effect.preview
                        ?.toUri() ?: Uri.EMPTY else effect.preview?.let { File(it).toUri() }
                        ?: Uri.EMPTY,
                    provider = EffectUriProvider(0, effect),
                    colorInt = StringColorGenerator.colorFromString(effect.name),
                    isDownloading = effect.name in getDownloadedMaskNames()
                )
            }
    }

    /**
     * Anything but a Success, including no value yet, gives an empty list.
     */
    private val currentEffects: List<ArEffect>
        get() = (allEffects.value as? Success<*>)?.data as List<ArEffect>? ?: emptyList()

    /**
     * The effects source gave an Error (androidx.lifecycle.p_2 kind 5): the effects listed so far stay and are
     * published again, so the list's observers are not left waiting.
     */
    fun onLoadFailed() = refreshEffects()

    /**
     * This returns the in-progress set, or an empty set before the first post.
     */
    fun getDownloadedMaskNames(): Set<String> = maskSelection.value ?: emptySet()

    /** Adds [name] to the masks downloading ([downloading]) or removes it, and publishes the set; false if it was already so. */
    fun markMaskDownloading(name: String, downloading: Boolean): Boolean = synchronized(pendingMaskNames) {
        val changed = if (downloading) pendingMaskNames.add(name) else pendingMaskNames.remove(name)
        // toSet posts a copy, so later changes to the backing set do not alter a value already
        // posted. Adding A twice posts {A} once; the second call returns false.
        if (changed) maskSelection.postValue(pendingMaskNames.toSet())
        changed
    }

    fun trackMaskEvent(event: String?, maskName: String) {
        notifyMask(event, maskName, "editor")
    }

    /**
     * These static wrappers expose private members of the view model.
     */
    companion object {
        /** The masks among [effects] as effect items (EditorStateObserver republishes them). */
        @JvmStatic
        fun toEffectItems(viewModel: BeautyMaskViewModel, effects: List<ArEffect>): List<Effect> =
            viewModel.toEffectItems(effects)

        /** The loaded masks, empty until a load succeeded. */
        @JvmStatic
        fun getCurrentEffects(viewModel: BeautyMaskViewModel): List<ArEffect> = viewModel.currentEffects
    }
}
