/*
 * Combines applied effects with the selected group into ClearEffectsData through
 * SelectionStateMapper mode 0, and passes each value to StateCollector mode 1.
 */
package app.editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ProcessingStatusCollector(private val viewModel: PhotoEditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            viewModel.repository.appliedEffects,
            viewModel.selectedGroup,
            SelectionStateMapper(0)
        ).collect(
            StateCollector(
                viewModel,
                1
            )
        )
    }
}
