package app.editor2

import kotlinx.coroutines.flow.combine

class EditorStateCollector(val viewModel: PhotoEditorViewModel) {

    suspend fun collectState() {
        val repository = viewModel.repository
        // Emits again when any of the four flows changes, pairing the face state with a builder
        // for the current effects.
        combine(
            viewModel.retouchState,
            repository.selectedEffects,
            viewModel.editor.faceDetected,
            repository.pendingBitmap
        ) { isRetouchEnabled, selectedEffects, state, _ ->
            state to EffectItemsBuilder(viewModel, selectedEffects)
        }.collect(StateCollector(viewModel, 4))
    }
}
