/*
 * Pairs the history cursor with its record list on every change of either and feeds each pair to
 * UiFlowCollector.
 */
package app.editor.history

import app.editor2.UiFlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class EditorStateCollector(private val history: EditHistory) {
    suspend operator fun invoke(scope: CoroutineScope) {
        combine(history.index, history.states) { index, states -> index to states }
            .collect(UiFlowCollector(2, history))
    }
}
