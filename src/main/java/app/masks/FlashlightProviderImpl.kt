package app.masks

import android.net.Uri
import androidx.lifecycle.Observer
import app.editor7.EffectsManager
import com.fenriro.sdk.core.effects.Effect

/**
 * The V2 editor's mask menu follows the AR catalogue's masks: each time the list changes, the
 * menu is shown again with [uri] (the mask being applied, set before the first observation)
 * checked (EffectsManager.observeMaskEffects registers it once with observeForever).
 */
class FlashlightProviderImpl(private val manager: EffectsManager) : Observer<List<Effect>> {

    var uri: Uri = Uri.EMPTY

    override fun onChanged(value: List<Effect>) {
        manager.notifyMaskEffects(uri, value)
    }
}
