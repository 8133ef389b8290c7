package app.editor2

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.editor.EffectsData
import app.editor.model.EffectUriProvider
import com.fenriro.sdk.core.effects.CheckableArEffect
import com.fenriro.sdk.core.effects.Effect
import editor2.EditorViewModel

/**
 * Hands a list that [source] publishes on to the V1 editor's effects panel. Kind 4: the AR masks
 * the catalogue offers, each a panel item of type 1001 whose provider makes its mask drawable. The store's colour
 * filters (type 1000) and its beauty and background effects are left out, as the V2 masks list leaves them.
 */
class EditorEventObserver(
    @JvmField val source: LiveData<*>,
    @JvmField val kind: Int,
    @JvmField val viewModel: EditorViewModel
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val masks = (value as List<*>?).orEmpty().filterIsInstance<CheckableArEffect>().filter {
            it.arEffect.typeId == 1001 && it.arEffect.name !in setOf("Beauty", "XYScanner", "Background")
        }.map { checkable ->
            val effect = checkable.arEffect
            Effect(
                effect.name, 1001, effect.uri, Uri.parse(effect.uri), effect.preview?.let(Uri::parse),
                EffectUriProvider(0, effect), isDownloading = checkable.isDownloading
            )
        }
        // The effects manager's colour effects are these masks too: a saved mask (type 4) is restored from them.
        viewModel.trackController.colorEffects.value = masks
        viewModel.loadingLive.value = EffectsData(masks, false)
    }
}
