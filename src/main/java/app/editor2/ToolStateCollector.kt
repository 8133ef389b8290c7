/*
 * Marks each group item applied when its effect type is in the latest active-mode set, using
 * SelectionStateMapper mode 1, and collects the lists with StateCollector mode 2.
 */
package app.editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ToolStateCollector(private val viewModel: PhotoEditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.groupItemsState,
            viewModel.repository.activeModes,
            SelectionStateMapper(1)
        ).collect(
            StateCollector(
                viewModel,
                2
            )
        )
    }
}
