package effectsui

import androidx.lifecycle.viewModelScope
import app.camera3.CameraFragment
import com.fenriro.sdk.core.effects.CheckableArEffect

/**
 * The camera screen's answer to an effect picked in the overlay's list (kind 0): the mask is
 * applied, or removed when the picked one is already applied; a remote mask is downloaded first.
 */
class CheckedEffectActionHandler(private val kind: Int, private val fragment: CameraFragment) : (CheckableArEffect) -> Unit {
    override fun invoke(effect: CheckableArEffect) {
        val handler = fragment.viewModel.effectHandler
        if (!effect.isLocal()) {
            fragment.viewModel.maskController.download(effect, fragment.viewModel.viewModelScope)
            return
        }
        if (effect.checked && effect.uncheckable) {
            handler.selectEffect(null)
        } else {
            handler.selectEffect(effect.arEffect)
        }
    }
}
