/*
 * Combines the given StateFlow, the editor state and the applied effects through
 * SelectedItemsMapper. The results are collected by a mode-1 UiFlowCollector, which is handed the
 * MutableLiveData passed in here. Collection suspends the caller until the sources finish or the
 * scope is cancelled.
 */
package app.editor2

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow as v0_2

class SelectionCombineCollector(
    private val flow: v0_2,
    private val viewModel: PhotoEditorViewModel,
    private val lifecycleOwner: MutableLiveData<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(
            flow,
            viewModel.editor.state,
            viewModel.repository.appliedEffects,
            SelectedItemsMapper(viewModel, null),
        ).collect(
            UiFlowCollector(
                1,
                lifecycleOwner,
            ),
        )
    }
}
