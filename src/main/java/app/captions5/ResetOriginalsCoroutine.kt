package app.captions5

import kotlinx.coroutines.CoroutineScope

private class ResetOriginalsCoroutine(private val viewModel: CaptionsProcessor) {
    suspend fun invoke(scope: CoroutineScope) {
        val captionsEditor = viewModel.captionsEditor
        val originals = viewModel.originals
        // Preview is disabled before the store is replaced with the originals and the reset event
        // is emitted.
        captionsEditor.setPreviewEnabled(false)
        captionsEditor.captionsStore.setAll(originals)
        viewModel.events.emit(CaptionsResetEvent())
    }
}
