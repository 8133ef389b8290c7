/*
 * Collects the connection state of the view model's monitor for as long as the calling coroutine
 * runs, handing each state to a CaptionsStateCollector.
 */
package app.captions5

import app.videoexport.ConnectionManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class ObserveStateFlowCoroutine(private val viewModel: CaptionsProcessor) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored.
     */
    constructor(viewModel: CaptionsProcessor, completion: Continuation<*>?) : this(viewModel)

    // Captions are asked for again only while connected (CaptionsStateCollector kind 2).
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.connectionMonitor as ConnectionManager).connectionState.collect(CaptionsStateCollector(viewModel, 2))
    }
}
