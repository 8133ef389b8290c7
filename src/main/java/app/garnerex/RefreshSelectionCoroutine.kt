package app.garnerex

import audio.browser.InProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun refreshSelectionCoroutine(viewModel: MusicLibraryViewModel) {
    withContext(Dispatchers.IO) {
        // Waits 300 ms before posting the loading status.
        delay(300)
    }

    // Keep the retry flag of the current progress state
    val currentState = (viewModel.errorState.value as audio.browser.BrowserState?)?.state
    // A null state or any state other than InProgress gives false.
    val shouldRetry = currentState is InProgress && currentState.isRetry

    // tryEmit never suspends and may be called from any thread, so this can run on any dispatcher.
    viewModel.trackEvents.tryEmit(SetLoadingStatusAction(InProgress(shouldRetry)))
}
