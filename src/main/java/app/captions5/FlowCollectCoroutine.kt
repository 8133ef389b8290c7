package app.captions5

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun collectUpdates(processor: CaptionsProcessor) {
    // Updates are handled one at a time, in emission order.
    processor.timelineSource.updates.collect(CaptionsStateCollector(processor, 0))
}

/** The task the captions view model starts to follow the progress of making captions. */
class FlowCollectCoroutine(private val processor: CaptionsProcessor) : suspend (CoroutineScope) -> Unit {
    constructor(processor: CaptionsProcessor, completion: Continuation<*>?) : this(processor)

    override suspend fun invoke(scope: CoroutineScope) = collectUpdates(processor)
}
