package effectsui

import app.camera3.CameraFragment
import com.fenriro.sdk.core.effects.CheckableArEffect

/**
 * The camera screen's answer to an effect checked in the overlay (kind 0): the mask is applied, or
 * removed when the picked one is already applied. A remote mask waits for its download, which the
 * list's tap starts (SwitchClickListener kind 2).
 */
class CheckedEffectActionHandler(private val kind: Int, private val fragment: CameraFragment) : (CheckableArEffect) -> Unit {
    override fun invoke(effect: CheckableArEffect) {
        val handler = fragment.viewModel.effectHandler
        if (!effect.isLocal()) {
            return
        }
        if (effect.checked && effect.uncheckable) {
            handler.selectEffect(null)
        } else {
            handler.selectEffect(effect.arEffect)
        }
    }
}
