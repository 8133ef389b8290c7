/*
 * Merges the latest adjust-item state, pending preview, applied effects and zf.i_2.f of
 * playbackReady through IntensityListCoroutine. Each result goes to a mode-0 StateCollector, and
 * nothing is emitted until every source has emitted once.
 */
package app.editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class CombinedFlowCollector(private val viewModel: PhotoEditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.adjustItemsState,
            viewModel.repository.pendingPreview,
            viewModel.repository.appliedEffects,
            zf.i_2.f(viewModel.playbackReady),
            IntensityListCoroutine(),
        ).collect(
            StateCollector(viewModel, 0),
        )
    }
}
