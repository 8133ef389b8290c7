package app.editor2

import kotlinx.coroutines.flow.combine

class EditorStateCollector(val viewModel: PhotoEditorViewModel) {

    suspend fun collectState() {
        val repository = viewModel.repository
        // Emits again when any of the four flows changes: the retouch items, the selected effects,
        // whether a face is seen and the selected retouch go through EffectItemsBuilder.
        combine(
            viewModel.retouchState,
            repository.selectedEffects,
            viewModel.editor.faceDetected,
            repository.selectedRetouch,
            EffectItemsBuilder(viewModel, null) as suspend (Any?, Any?, Any?, Any?) -> Any?
        ).collect(StateCollector(viewModel, 4))
    }
}
