/*
 * Holds serialized effects until the preview is ready. It then converts them, pushes the matching
 * drawables onto the history stack, adds them to the editor state and posts a one-time event.
 * applyEffects runs on every readiness change, and it can also be called after pendingEffects is
 * set.
 */
package editor2

import androidx.lifecycle.MediatorLiveData
import com.fenriro.sdk.veui.data.session.SerializableEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect
import app.effects.ui.OneTimeEvent

class EffectsListState(
    val viewModel: EditorViewModel2,
) : MediatorLiveData<OneTimeEvent<Unit>>() {

    var pendingEffects: List<SerializableEffect>? = null
    var isReady: Boolean = false

    init {
        // Applies the pending effects once the preview reports that it is ready
        addSource(viewModel.previewReady) { ready ->
            isReady = ready
            applyEffects()
        }
    }

    fun applyEffects() {
        val serializable = pendingEffects
        if (!isReady || serializable == null) return
        // Cleared before use so the same batch is never applied twice.
        pendingEffects = null

        val effects = serializable.mapNotNull { se ->
            viewModel.run { (se as SerializableTimedEffect).toTimedEffect() }
        }

        for (effect in effects) {
            viewModel.historyState?.takeIf { st ->
                effect.drawable.type == st.type
            }?.stack?.push(effect.drawable)
        }

        viewModel.editorState.addEffects(effects)
        postValue(OneTimeEvent(Unit))
    }
}
