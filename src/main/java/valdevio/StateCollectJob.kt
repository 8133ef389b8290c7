/*
 * Feeds the captions source's state to a CaptionsStateCollector; run returns Nothing, so it ends
 * only through cancellation or an exception.
 */
package valdevio

import app.videoexport.CaptionsSourceImpl

class StateCollectJob(private val viewModel: CaptionsEditorViewModel) {

    suspend fun run(): Nothing =
        (viewModel.captionsSource as CaptionsSourceImpl).state.collect(CaptionsStateCollector(viewModel, 2))
}
