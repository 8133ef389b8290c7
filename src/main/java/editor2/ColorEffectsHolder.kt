package editor2

import app.effects4.TimedEffect
import app.editor7.EditorEffectsRepository
import com.fenriro.sdk.veui.data.session.SerializableEffect
import com.fenriro.sdk.veui.data.session.SerializableTimedEffect

/** The session's colour effects (type 4, the masks): [refresh] puts them back on the editor's effects. */
class ColorEffectsHolder(private val viewModel: EditorViewModel) {

    var effects: List<SerializableEffect> = emptyList()

    fun refresh() {
        val restored: List<TimedEffect> = effects.filterIsInstance<SerializableTimedEffect>().mapNotNull { viewModel.toTimedEffect(it) }
        // They take the place of those the editor shows (a restore comes again after the blur and object editors).
        (viewModel.editorState as EditorEffectsRepository).effectsState.visualStack.removeAll { it.drawable.type == 4 }
        if (restored.isNotEmpty()) {
            (viewModel.editorState as EditorEffectsRepository).addEffects(ArrayList(restored))
        }
    }
}
