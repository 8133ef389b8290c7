package mask

import android.util.Log
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import app.camera.ui.CameraAREffectHandler
import app.effects.ui.OneTimeEvent
import app.effects5.EffectsSource
import com.fenriro.sdk.alvevo.data.source.model.ArEffect
import com.fenriro.sdk.core.effects.CheckableArEffect
import result.EffectsLoadResult
import result.Error
import result.Success

/**
 * The camera's masks: the mask picked last, and the remote masks being downloaded
 * ([DownloadMaskEffectTask]). A mask whose download ends while it is still the one picked last is
 * applied at once; a failed download is posted to [errorEvent] as a one-time event.
 */
class MaskEffectController(
    private val effectHandler: CameraAREffectHandler,
    private val errorEvent: MutableLiveData<Any>
) {
    /** The mask picked last; the empty effect when none is. */
    @JvmField
    var lastMaskEffect: ArEffect = effectHandler.getEmptyEffect()

    /** The names of the masks being downloaded; a mask is downloaded once at a time. */
    @JvmField
    val downloadingEffects = ArrayList<String>()

    /** True while the masks drive the camera's effect player. */
    @JvmField
    var isActive = true

    /** Where the masks are loaded from. */
    val effectsSource: EffectsSource get() = effectHandler.arEffectsRepository

    fun emptyEffect(): ArEffect = effectHandler.getEmptyEffect()

    /** Applies the mask picked last when it is on the device; a remote one waits for its download. */
    fun applyLastMask() {
        if (!URLUtil.isNetworkUrl(lastMaskEffect.uri)) {
            effectHandler.applyEffect(lastMaskEffect)
        }
    }

    /** Puts the mask picked last back on the camera, or takes the mask off when none is picked. */
    fun restoreMask() {
        if (lastMaskEffect == emptyEffect()) {
            effectHandler.cancelMask()
        } else {
            applyLastMask()
        }
    }

    fun trackEvent(action: String, maskName: String, feature: String) {
        effectHandler.notifyMask(action, maskName, feature)
    }

    /** Marks the masks being downloaded in the effect list. */
    fun notifyEffectsChanged() {
        val list = effectHandler.effectListState.value ?: return
        effectHandler.effectListState.value = list.map { it.copy(isDownloading = it.arEffect.name in downloadingEffects) }
    }

    /** The end of the download of [effect]: its result from the effects source. */
    fun onEffectLoaded(effect: CheckableArEffect, result: EffectsLoadResult<ArEffect>) {
        val name = effect.arEffect.name
        downloadingEffects.remove(name)
        effect.isDownloading = false
        when (result) {
            is Success -> {
                Log.d("CameraAREffectHandler", "Effect downloaded = ${result.data}")
                if (lastMaskEffect.name == name) {
                    lastMaskEffect = result.data
                    applyLastMask()
                }
            }
            is Error -> {
                Log.w("CameraAREffectHandler", "Cannot download effect = $name", result.exception)
                errorEvent.value = OneTimeEvent(result.exception)
            }
        }
        notifyEffectsChanged()
    }
}
