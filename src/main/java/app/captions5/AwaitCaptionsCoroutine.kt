package app.captions5

import kotlinx.coroutines.CoroutineScope

private class AwaitCaptionsCoroutine(
    private val viewModel: CaptionsProcessor
) {
    suspend fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the generator's pending response completes.
        viewModel.captionsGenerator.awaitResponse()
    }
}
