package app.captions5

import kotlinx.coroutines.CoroutineScope

private class ObserveStateFlowCoroutine(private val viewModel: CaptionsProcessor) {
    suspend fun invoke(scope: CoroutineScope) {
        (viewModel.connectionMonitor as ConnectionMonitor).connectionState.collect {
            viewModel.checkedCaptions.clear()
            viewModel.notifyCheckableCaptions(emptyList())
        }
    }
}
