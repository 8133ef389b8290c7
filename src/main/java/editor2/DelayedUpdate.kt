package editor2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedUpdate(
    val viewModel: EditorViewModel2,
) {
    suspend fun run(scope: CoroutineScope) {
        // If the calling job is cancelled during the wait, no signal is sent.
        delay(200)
        viewModel.speedFlow.value = EditorEvent.DELAYED_UPDATE
    }
}
