/*
 * Holds a linear list of editor snapshots and a cursor into it; index -1 means before the first
 * record, and undo and redo only move the cursor, leaving the records untouched.
 */
package app.editor.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Undo/redo history of editor state snapshots
class EditHistory {
    val states = MutableStateFlow(emptyList<HistoryRecord>())
    val index = MutableStateFlow(-1)
    val availability: MutableStateFlow<HistoryAvailability> =
        MutableStateFlow(
            HistoryAvailability(
                canUndo = false,
                canRedo = false
            )
        )

    /**
     * Keeps [availability] in step with the records and the index for as long as scope lives.
     */
    fun start(scope: CoroutineScope) {
        scope.launch { EditorStateCollector(this@EditHistory).invoke(this) }
    }

    /**
     * Any index outside the list, including -1, yields an empty record, so undoing past the first
     * snapshot restores a blank editor.
     */
    fun current(): HistoryRecord = states.value.getOrNull(index.value)
        ?: HistoryRecord(emptyList(), emptySet(), emptySet(), emptySet(), emptySet())

    suspend fun redo(): HistoryRecord {
        if (index.value < states.value.lastIndex) {
            index.emit(index.value + 1)
        }
        return current()
    }

    suspend fun undo(): HistoryRecord {
        if (index.value > -1) {
            index.emit(index.value - 1)
        }
        return current()
    }
}
