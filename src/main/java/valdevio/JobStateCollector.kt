/*
 * A coroutine body that collects the captions processor's jobState through CaptionsFlowCollector
 * kind 0, suspending until the flow ends.
 */
package valdevio

import kotlinx.coroutines.CoroutineScope

class JobStateCollector(
    val viewModel: CaptionsEditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.captionsProcessor
            .jobState
            .collect(CaptionsFlowCollector(viewModel, 0))
    }
}
