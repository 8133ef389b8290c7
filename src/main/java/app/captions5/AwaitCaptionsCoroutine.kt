package app.captions5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AwaitCaptionsCoroutine(
    private val viewModel: CaptionsProcessor
) : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: CaptionsProcessor, completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends the caller until the pending run of making captions has stopped.
        viewModel.timelineSource.stopProcessing()
    }
}
