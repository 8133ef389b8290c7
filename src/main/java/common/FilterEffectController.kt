package common

import app.camera.ui.CameraAREffectHandler
import com.fenriro.sdk.alvevo.data.source.model.ArEffect

/** The camera's colour filter (a LUT effect, type 1000): the one picked, put on the camera by [applyEffect]. */
class FilterEffectController(private val effectHandler: CameraAREffectHandler) {

    /** The filter picked; [defaultEffect] when none is. */
    @JvmField
    var currentEffect: ArEffect = defaultEffect()

    /** No filter. */
    fun defaultEffect(): ArEffect = effectHandler.getNoneEffect()

    /** Puts [currentEffect] on the camera; the default one takes the filter off. */
    fun applyEffect() {
        effectHandler.applyMask(currentEffect)
    }
}
