package editor2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Finishes the editor's auto-cut session (EditorAction ids 2 and the music screen): the session's
 * effects are saved as they stand, the auto-cut music included.
 */
class FinishAutoCutSession(
    val viewModel: EditorViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        autoCutSaver(viewModel) {}
    }
}
