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
import app.draft.CheckableEffect
import app.draft.EffectsListPresenter
import app.draft.EffectsResourceProvider
import app.media.BackgroundSource
import app.media.BackgroundSourceProvider
import app.media.EffectInfoHolder
import app.media.FileBackgroundSource
import app.media.LazyBackgroundSource
import app.effects.ui.OneTimeEvent
import app.effects5.EffectsSource
import app.effects3.TextOnMaskInfo
import app.license.LicenseSession
import app.mask.MaskTextUtils
import app.text.ClearTextDelegate
import app.editor4.EffectUtils

/**
 * Drives the AR mask, beautification, green screen and LUT state on the camera, and publishes the
 * results through LiveData.
 */
class CameraAREffectHandler(
    context: Context,
    @JvmField val cameraProvider: CameraProvider,
    private val key: String,
    private val arEffectsRepository: EffectsSource,
    private val effectPlayerDispatcher: CoroutineDispatcher,
    resourceProvider: EffectsResourceProvider,
    private val licenseSessionErrorConfig: EffectsResourceProvider,
    private val effectResourceProvider: BackgroundSourceProvider,
    clearTextDelegate: ClearTextDelegate,
    private val localeCode: String
) : EffectsListPresenter(context, resourceProvider, clearTextDelegate) {

    var beautyLevel: Float = 0f
    var beautificationEnabled: Boolean = false
    var savedEffect: ArEffect? = null
    var greenScreenEffect: ArEffect? = null

    // Observable values
    private val _beautificationEnabled = MutableLiveData<OneTimeEvent<Boolean>>()
    private val _effectListState = MutableLiveData<List<CheckableEffect>>()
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

    //Current effect in EffectPlayer
    var currentEffect: ArEffect = getEmptyEffect()

    var effectCallback: (ArEffect) -> Unit = {}

    // Listener passed to the effect player when an effect is loaded
    private val effectLoadedListener by lazy(LazyThreadSafetyMode.NONE) { EffectLoadedListener(this) }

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
    suspend fun setEffects(effects: List<ArEffect>) {
        withContext(effectPlayerDispatcher) {
            this@CameraAREffectHandler.effects.clear()
            this@CameraAREffectHandler.effects.addAll(effects)
        }
    }

    fun toggleBeautification(): Boolean {
        Log.d("CameraAREffectHandler", "Toggle beautification effect")
        return !(_beautificationEnabled.value?.value ?: false)
            .let { enable ->
                enableBeautification(enable)
                beautificationEnabled = enable
                enable
            }
    }

    /**
     * Turning beautification off also resets beautyLevel to 0. postValue lets this be called off
     * the main thread.
     */
    fun enableBeautification(enable: Boolean) {
        Log.d("CameraAREffectHandler", "Enable beautification = $enable")
        if(!enable) {
            beautyLevel = 0f
        }
        currentEffect = getEmptyEffect()
        _beautificationEnabled.postValue(OneTimeEvent(enable))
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

    private fun updateEffectsList() {
        _effectListState.value = EffectsListPresenter.toCheckableList(
            effects,
            if (currentEffect.isBackgroundMask() && LicenseSession.instance.status) getEmptyEffect() else currentEffect,
            getEmptyEffect(),
            noCheckEffects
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

    fun createEffect(path: String): EffectInfoHolder {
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
                LazyBackgroundSource(infoModel.copy(isXY = true))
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
                BackgroundSource(infoModel)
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
        _backgroundPhotoModeState.value = BackgroundSource(ArEffectInfo())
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
}
