/*
 * A coroutine body that feeds the captions processor's resultState into CaptionsFlowCollector kind
 * 1, alongside JobStateCollector's kind 0.
 */
package valdevio

import kotlinx.coroutines.CoroutineScope

class ResultStateCollector(
    val viewModel: CaptionsEditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.captionsProcessor
            .resultState
            .collect(CaptionsFlowCollector(viewModel, 1))
    }
}
