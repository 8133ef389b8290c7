/*
 * Forwards whether each value is non-empty; kind 0 casts it to List, any other kind to Set, so
 * mismatched values throw.
 */
package app.editor.history

import kotlinx.coroutines.flow.FlowCollector

class NotEmptyCollector(val downstream: FlowCollector<Boolean>, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) = when (kind) {
        0 -> downstream.emit((value as List<*>).isNotEmpty())
        else -> downstream.emit((value as Set<*>).isNotEmpty())
    }
}
