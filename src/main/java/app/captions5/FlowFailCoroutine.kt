package app.captions5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun run(processor: CaptionsProcessor) {
    // Statuses are handled one at a time, in emission order.
    processor.timelineSource.captionsStatus.collect(CaptionsStateCollector(processor, 1))
}

/** The task the captions view model starts to follow the status of making captions. */
class FlowFailCoroutine(private val processor: CaptionsProcessor) : suspend (CoroutineScope) -> Unit {
    constructor(processor: CaptionsProcessor, completion: Continuation<*>?) : this(processor)

    override suspend fun invoke(scope: CoroutineScope) = run(processor)
}
