package app.camera.ui

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.fenriro.android.sdk.camera.RenderHandler
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.ArEffectInfo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import recording.CameraProvider
import com.fenriro.sdk.core.effects.CheckableArEffect
import app.draft.EffectsListPresenter
import app.draft.EffectsResourceProvider
import app.media.BackgroundSource
import app.media.BackgroundSourceProvider
import app.media.EffectBackgroundSource
import app.media.FileBackgroundSource
import app.media.LazyBackgroundSource
import app.effects.ui.OneTimeEvent
import app.effects5.EffectsSource
import app.effects3.TextOnMaskInfo
import app.license.LicenseSession
import app.mask.MaskTextUtils
import reporting.MaskListener
import settings.EffectsSettings
import app.editor4.EffectUtils
import result.EffectsLoadResult
import result.Error
import result.Success


/**
 * Drives the AR mask, beautification, green screen and LUT state on the camera, and publishes the
 * results through LiveData.
 */
class CameraAREffectHandler(
    context: Context,
    @JvmField val cameraProvider: CameraProvider,
    private val key: String,
    val arEffectsRepository: EffectsSource,
    private val effectPlayerDispatcher: CoroutineDispatcher,
    resourceProvider: EffectsResourceProvider,
    val licenseSessionErrorConfig: EffectsResourceProvider,
    val effectResourceProvider: BackgroundSourceProvider,
    clearTextDelegate: MaskListener,
    private val localeCode: String
) : EffectsListPresenter(context, resourceProvider, clearTextDelegate) {

    var beautyLevel: Float = 0f
    var beautificationEnabled: Boolean = false
    var savedEffect: ArEffect? = null
    var greenScreenEffect: ArEffect? = null

    // Observable values
    private val _beautificationEnabled = MutableLiveData<OneTimeEvent<Boolean>>()
    private val _effectListState = MutableLiveData<List<CheckableArEffect>>()
    private val _statusUpdated = MutableLiveData<Boolean>()
    private val _greenScreenApplied = MutableLiveData<Boolean>()
    private val _effectApplied = MutableLiveData<ArEffect>()
    private val _textVisibilityState = MutableLiveData<OneTimeEvent<Boolean>>(OneTimeEvent(false))
    private val _backgroundPhotoModeState = MutableLiveData<BackgroundSource>()

    // Empty effect
    private val emptyEffectLazy = lazy { EffectUtils.createEmptyEffect() }

    // Effects data
    private val effects = ArrayList<ArEffect>()
    private val noCheckEffects = ArrayList<ArEffect>()

    /** The AR effects that updateEffectsList shows, for the effects observer (androidx.lifecycle.p_2 kind 1) to rebuild. */
    @JvmField val effectList: ArrayList<ArEffect> = effects

    /** The error of the last failed effects load, as a one-time event (androidx.lifecycle.p_2 kind 1). */
    @JvmField val pendingState = MutableLiveData<OneTimeEvent<Exception>>()

    //Current effect in EffectPlayer
    var currentEffect: ArEffect = getEmptyEffect()

    var effectCallback: (ArEffect) -> Unit = {}

    // Listener passed to the effect player when an effect is loaded
    private val effectLoadedListener by lazy(LazyThreadSafetyMode.NONE) { AREffectHandler(this) }

    private val greenScreenObserver = Observer<Boolean> { enableGreenScreen(it) }

    // ToDo: Clarify, why emptyEffect is needed
    @JvmField
    var emptyEffect: ArEffect = getEmptyEffect()

    var defaultLutEffect: ArEffect = getNoneEffect()

    fun getEmptyEffect(): ArEffect = emptyEffectLazy.value

    /**
     * Replaces the list in place on the effect player dispatcher rather than swapping the
     * reference.
     */
    suspend fun setArEffects(effects: List<ArEffect>) {
        withContext(effectPlayerDispatcher) {
            this@CameraAREffectHandler.effects.clear()
            this@CameraAREffectHandler.effects.addAll(effects)
        }
    }

    fun toggleBeautification(): Boolean {
        Log.d("CameraAREffectHandler", "Toggle beautification effect")
        return (!(_beautificationEnabled.value?.value ?: false))
            .let { enable ->
                enableBeautification(enable)
                beautificationEnabled = enable
                enable
            }
    }

    /**
     * Turning beautification off also resets beautyLevel to 0. postValue lets this be called off
     * the main thread, unless the beauty effect shown is taken off (cancelMask sets its values).
     */
    fun enableBeautification(enable: Boolean) {
        Log.d("CameraAREffectHandler", "Enable beautification = $enable")
        if(!enable) {
            beautyLevel = 0f
            // The beauty effect shown is taken off the camera (as CancelBeautificationCoroutine does).
            if (currentEffect == beautyEffect) cancelMask()
        }
        currentEffect = getEmptyEffect()
        // Posted only on a change: the camera screen answers an off state by removing beauty, which comes back here.
        if (_beautificationEnabled.value?.value != enable) _beautificationEnabled.postValue(OneTimeEvent(enable))
        _statusUpdated.postValue(false)
        updateEffectsList()
    }

    /**
     * Posts only when beautification is currently on, so observers get no redundant off events.
     */
    fun disableBeautification() {
        Log.d("CameraAREffectHandler", "Disable beautification")
        val beautification = _beautificationEnabled.value?.value ?: false
        if (beautification) {
            _beautificationEnabled.postValue(OneTimeEvent(false))
        }
    }

    /**
     * With no greenScreenEffect set, enabling returns before any status or list update. These
     * setValue calls must run on the main thread.
     */
    fun enableGreenScreen(enable: Boolean) {
        Log.d("CameraAREffectHandler", "Enable Green Screen = $enable")
        if(enable) {
            val effect = greenScreenEffect ?: return
            // Reloads only when the green screen is not already current.
            if(effect != currentEffect) {
                currentEffect = effect
                loadEffect(effect)
            }
        } else if(currentEffect == greenScreenEffect) {
            cancelMask()
        }
        _statusUpdated.value = false
        updateEffectsList()
        _greenScreenApplied.value = greenScreenEffect == currentEffect
    }

    fun updateEffectsList() {
        _effectListState.value = EffectsListPresenter.toCheckableList(
            effects,
            if (currentEffect.isBackgroundMask() && LicenseSession.isValid() == true) getEmptyEffect() else currentEffect,
            getEmptyEffect(),
            noCheckEffects.map { it.name }
        )
    }

    fun applyEffect(effect: ArEffect) {
        Log.d("CameraAREffectHandler","Apply effect = $effect")
        // Assigned before the next call, so for any other effect enableGreenScreen(false) finds no
        // green screen current. It only refreshes state and does not cancel the mask.
        currentEffect = effect
        if(effect != greenScreenEffect)
            enableGreenScreen(false)
        with(Uri.parse(effect.uri)) {
            when {
                this == Uri.EMPTY -> cancelMask()
                effectResourceProvider.isEffectAvailable(effect) -> {
                    loadEffect(effect)
                    val isTextEffect = !TextUtils.isEmpty(MaskTextUtils.getTextFromUri(this@with))
                    _textVisibilityState.value = OneTimeEvent(isTextEffect)
                    if (isTextEffect) {
                        val camera = cameraProvider.camera
                        // The text effect is loaded a second time without a listener so the text
                        // can be set on the mask.
                        val textUri = Uri.parse(currentEffect.uri)
                        val text = MaskTextUtils.getTextFromUri(textUri)
                        if (!TextUtils.isEmpty(text)) {
                            val effectPlayer = camera.frameCapturer
                            effectPlayer.loadEffectAsync(textUri.toString(), null)
                            effectPlayer.setTextOnMask(TextOnMaskInfo(text))
                            camera.effectToLoad = textUri.toString()
                        }
                    }
                }
                else -> {
                    cancelMask()
                    Log.w("CameraAREffectHandler", "Feature ${effect.name} is not allowed in your " +
                            "plan. Please contact Acme sales manager", null)
                }
            }
            // Fires on every branch, including cancelled and unavailable effects.
            effectCallback(effect)
            // True only when something other than the empty effect is current.
            _statusUpdated.value = currentEffect != getEmptyEffect()
        }
    }

    fun loadEffect(effect: ArEffect) {
        Log.d("CameraAREffectHandler","Apply effect = ${effect.uri}")
        val camera = cameraProvider.camera
        val uri = effect.uri
        val listener = effectLoadedListener
        camera.frameCapturer.loadEffectAsync(uri, listener)
        // The camera keeps the uri and listener alongside the async load.
        camera.effectToLoad = uri
        camera.effectLoadParams = listener
    }

    /**
     * Select lut effect. An empty uri removes the lut effect.
     */
    fun applyLutEffect(effect: ArEffect) {
        Log.d("CameraAREffectHandler","Apply lut effect = $effect")
        val effectUri = effect.uri
        if (effectUri.isNullOrEmpty()) {
            cancelLutEffect()
            return
        }

        val camera = cameraProvider.camera
        camera.arEffectName = effect.uri
        val renderTarget = camera.getRenderTarget()
        if (renderTarget != null) {
            val handler: Handler = renderTarget as RenderHandler
            handler.sendMessage(handler.obtainMessage(15, camera.arEffectName))
        }
    }

    fun createEffect(path: String): BackgroundSource {
        val infoModel = cameraProvider.camera.frameCapturer.getArEffectInfo(path)

        // The previous resource is released before a new one replaces it.
        effectResourceProvider.release()

        // A trailing slash is trimmed so the last segment can be matched. For example,
        // "a/Background/" becomes "a/Background", giving "Background". The path must be non-empty,
        // because last() throws on an empty string.
        val effectPath = infoModel.path.let {
            when {
                it.last().toString() == "/" -> it.substring(0, it.length - 1)
                else -> it
            }
        }

        return when {
            effectPath.substringAfterLast("/") == "XYScanner" -> {
                LazyBackgroundSource(infoModel)
            }
            effectPath.substringAfterLast("/") == "Background" -> {
                FileBackgroundSource(
                    effectResourceProvider.context,
                    infoModel,
                    effectResourceProvider.directory,
                    effectResourceProvider.resourceLoader
                )
            }
            else -> {
                EffectBackgroundSource(infoModel)
            }
        }.also {
            effectResourceProvider.effectResource = it
        }
    }

    fun cancelLutEffect() {
        Log.d("CameraAREffectHandler", "Cancel lut effect")
        val camera = cameraProvider.camera
        camera.arEffectName = null
        val renderTarget = camera.getRenderTarget()
        if (renderTarget != null) {
            val handler: Handler = renderTarget as RenderHandler
            handler.sendMessage(handler.obtainMessage(15, camera.arEffectName))
        }
        // Resets the selection and refreshes the list after the camera is cleared.
        selectedLutEffect = getNoneEffect()
        refreshEffects()
    }

    fun cancelMask() {
        Log.d("CameraAREffectHandler", "Cancel mask")
        currentEffect = getEmptyEffect()
        // Observers get a blank source in place of the previous background.
        _backgroundPhotoModeState.value = EffectBackgroundSource(ArEffectInfo())
        cameraProvider.camera.let { camera ->
            val renderTarget = camera.getRenderTarget()
            if (renderTarget != null) {
                val handler: Handler = renderTarget as RenderHandler
                handler.sendMessage(handler.obtainMessage(20))
                // The stored uri and listener are cleared only when a render target exists.
                camera.effectToLoad = null
                camera.effectLoadParams = null
            }
        }

        _statusUpdated.value = false
        _textVisibilityState.value = OneTimeEvent(false)
        updateEffectsList()
    }

    /** The mask state that the effect player's activation listener publishes. */
    val maskState: MutableLiveData<BackgroundSource> get() = _backgroundPhotoModeState

    /** The latest beautification event; true while beautification is on. */
    val beautificationState: MutableLiveData<OneTimeEvent<Boolean>> get() = _beautificationEnabled

    /** The checkable list of AR effects, with the current one checked. */
    val effectListState: MutableLiveData<List<CheckableArEffect>> get() = _effectListState

    /** The effect that was last applied. */
    val currentMaskEffect: MutableLiveData<ArEffect> get() = _effectApplied

    /** True once the effect list has arrived from the effects source. */
    val effectsReady = MutableLiveData(false)

    /** True while the effects source is loading. */
    val effectsLoading = MutableLiveData(false)

    /** The LUT saved when a gallery session starts, restored by applyMask. */
    var savedMask: ArEffect? = null

    /** The effect selected in the list, restored when the camera screen is created again. */
    var selectedEffect: ArEffect? = null

    /** The beauty effect of the effect list, if the list holds one. */
    var beautyEffect: ArEffect? = null

    val beautyEffectName: String? get() = beautyEffect?.name

    /**
     * Receives the effect list from the effects source. Each new list replaces the current one,
     * and the beauty effect is looked up in it by name.
     */
    val effectsObserver = Observer<EffectsLoadResult<List<ArEffect>>> { result ->
        // The effects source posts each list as a Success; an Error keeps the list shown.
        val list = (result as? Success)?.data ?: return@Observer
        effects.clear()
        // The AR list holds the masks (type 1001), as androidx.lifecycle.p_2 kind 1 keeps it; the
        // colour filters go to the LUT list below.
        effects.addAll(list.filter { it.typeId == 1001 })
        beautyEffect = list.firstOrNull { it.name.equals("Beauty", ignoreCase = true) }
        // The colour filters (type 1000) of the list go to the LUT list (colorEffects).
        onItemsLoaded(list)
        // The green screen is the background mask, where the licence allows background separation.
        greenScreenEffect = list.firstOrNull { it.isBackgroundMask() && LicenseSession.getLicense().supportsBgSeparation }
        effectsLoading.value = false
        effectsReady.value = true
        updateEffectsList()
    }

    /**
     * Loads the effect list through the effects source; the observer receives the loaded list. A
     * failed load ends the loading here and posts its error to pendingState.
     */
    suspend fun loadEffects(): Any? {
        Log.d("CameraAREffectHandler", "loadEffects")
        effectsLoading.postValue(true)
        val result = arEffectsRepository.loadEffects()
        if (result is Error) {
            effectsLoading.postValue(false)
            pendingState.postValue(OneTimeEvent(result.exception))
        }
        return result
    }

    /** The effect to select when the screen is created: the selected one, or none. */
    fun restoreSelectedEffect(): ArEffect = selectedEffect ?: getEmptyEffect()

    /** Selects an effect from the list; null selects the empty effect and cancels the mask. */
    fun selectEffect(effect: ArEffect?) {
        selectedEffect = effect
        applyEffect(effect ?: getEmptyEffect())
    }

    /** Applies a saved LUT again; null removes the LUT. */
    fun applyMask(lut: ArEffect?) {
        if (lut == null) {
            cancelLutEffect()
        } else {
            applyLutEffect(lut)
            selectedLutEffect = lut
            refreshEffects()
        }
    }

    /** Applies the beauty intensity again when beautification is on. */
    fun restoreBeautification() {
        Log.d("CameraAREffectHandler", "Restore beautification")
        if (beautificationEnabled) {
            cameraProvider.getCamera().frameCapturer.setIntensity(beautyLevel)
            _beautificationEnabled.value = OneTimeEvent(true)
        }
    }

    /** The dispatcher that the effect player's commands run on. */
    val dispatcher: CoroutineDispatcher get() = effectPlayerDispatcher

    /** Sets the colour ("r g b a", each 0..1) behind the green screen's background. */
    fun setBackgroundColor(color: String) = cameraProvider.getCamera().frameCapturer.setBackgroundColor(color)

    /** Sends each command to the effect the player runs, in order, on the effect player's dispatcher. */
    @Suppress("UNCHECKED_CAST")
    suspend fun applyEffects(commands: List<*>) {
        withContext(effectPlayerDispatcher, InvokeEffectPlayerAction(commands, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
    }

    /** The order of the fixed effects, which the list shows first. */
    fun getFixedEffectNames(): List<String> = (licenseSessionErrorConfig as EffectsSettings).getEffectsOrder()
}
