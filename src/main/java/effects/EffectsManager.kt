package effects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.draft.EffectsListPresenter
import app.editor4.EffectUtils
import app.effects5.EffectsSource
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.effects.Effect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player.ConfigHolder
import result.Error
import result.Success

/**
 * The V1 editor's AR effects: the catalogue's list (from [source]) with the selected effect
 * checked, the selection, and the colour effects offered next to them.
 */
class EffectsManager(private val source: EffectsSource) {

    /** Asks the catalogue again for its effects, the named ones first. */
    class Loader(private val source: EffectsSource) {
        fun reload(priority: Set<String>) = source.prepare(priority)

        /** Fetches the catalogue into the source's store (its list then holds the catalogue's effects). */
        suspend fun load() = source.loadEffects()
    }

    val effectsLoader = Loader(source)

    /** The effects loaded first when the list is asked for again. */
    var loadRequest: Set<String> = emptySet()

    private var effects: List<ArEffect> = emptyList()

    /** The effect applied; [defaultEffect] when none is (the Java helpers read it as currentEffect). */
    @JvmField
    var currentEffect: ArEffect = defaultEffect()

    var selectedEffect: ArEffect
        get() = currentEffect
        set(effect) {
            currentEffect = effect
        }

    val selectedEffectLive = MutableLiveData<ArEffect>()

    /** The effect applied (the session saves its name). */
    fun getEffect(): ArEffect = selectedEffect

    /** The colour effects the editor offers (their URIs are kept in the session). */
    val colorEffects = MutableLiveData<List<Effect>>(emptyList())

    /** The catalogue's effects, the selected one checked; republished each time the catalogue loads. */
    val arEffects: LiveData<List<CheckableArEffect>> = MediatorLiveData<List<CheckableArEffect>>().apply {
        addSource(source.observeEffects()) { result ->
            if (result is Success) {
                effects = result.data
                value = checkedList()
            }
        }
    }

    /** The catalogue's effects the V1 editor's mask panel offers (its loader's name). */
    val availableEffects: LiveData<List<CheckableArEffect>> get() = arEffects

    /** No effect. */
    fun defaultEffect(): ArEffect = EffectUtils.createEmptyEffect()

    /** Logs a mask's use for the editor's analytics ("mask_applied", "mask_canceled"). */
    fun trackMaskEvent(event: String, maskName: String) {
        android.util.Log.i("EditorAnalytics", "$event: $maskName")
    }

    /** Names of the masks whose download is in progress (their items show it). */
    private var downloading: Set<String> = emptySet()

    /**
     * Downloads the catalogue's mask named [title] (the effects source unzips and stores it, and its list then holds
     * the local copy), as the masks list of the V2 editor does (BeautyMaskViewModel.downloadMask). A mask already
     * downloading is skipped; a failure is logged and the mask stays remote.
     */
    fun downloadMask(title: String, scope: CoroutineScope) {
        val effect = effects.firstOrNull { it.name == title } ?: return
        if (title in downloading) return
        downloading = downloading + title
        notifyChanged()
        scope.launch(ConfigHolder.config.ioDispatcher) {
            val result = source.loadEffect(effect)
            if (result is Error) android.util.Log.w("EffectsManager", "Cannot download mask $title", result.exception)
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
                downloading = downloading - title
                notifyChanged()
            }
        }
    }

    /** No effect, under the screen's name. */
    fun getNoneEffect(): ArEffect = defaultEffect()

    /** Publishes the selection and the list with it checked (the screen's name). */
    fun refreshEffects() = notifyChanged()

    /** Publishes the selection and the list with it checked. */
    fun notifyChanged() {
        selectedEffectLive.value = selectedEffect
        (arEffects as MutableLiveData<List<CheckableArEffect>>).value = checkedList()
    }

    private fun checkedList(): List<CheckableArEffect> =
        EffectsListPresenter.toCheckableList(effects, selectedEffect, defaultEffect(), null)
            .onEach { it.isDownloading = it.arEffect.name in downloading }
}
