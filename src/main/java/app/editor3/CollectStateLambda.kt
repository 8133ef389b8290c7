/*
 * Suspends while collecting the editor store's state, passing each emitted state to
 * EditorStateCollector.
 */
package app.editor3

import kotlinx.coroutines.CoroutineScope

class CollectStateLambda(private val host: EditorViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        host.editorStore.state.collect(EditorStateCollector(host, 0))
    }
}
