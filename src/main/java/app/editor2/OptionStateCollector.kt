/*
 * Marks each main item applied when its data is in the latest active-tool set, using
 * SelectionStateMapper mode 2, and collects the lists with StateCollector mode 3.
 */
package app.editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class OptionStateCollector(private val viewModel: PhotoEditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.mainItemsState,
            viewModel.repository.activeTools,
            SelectionStateMapper(2)
        ).collect(
            StateCollector(viewModel, 3)
        )
    }
}
