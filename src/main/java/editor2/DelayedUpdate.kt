/*
 * A suspend function object that waits 200 ms in the caller's coroutine, then sets the view
 * model's speed flow to DELAYED_UPDATE.
 */
package editor2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedUpdate(
    val viewModel: EditorViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        viewModel.speedFlow.value = EditorEvent.DELAYED_UPDATE
    }
}
