/*
 * A suspend function object that collects the owner fragment's session editor flow with a
 * UiFlowCollector.
 */
package app.editor3

import app.editor2.UiFlowCollector
import kotlinx.coroutines.CoroutineScope

class ObserveSpeedLambda(
    private val owner: BaseEditorFragment
) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.viewModel.sessionEditor.collect(
            UiFlowCollector(10, owner)
        )
    }
}
