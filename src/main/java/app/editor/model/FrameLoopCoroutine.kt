package app.editor.model

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Dispatches a frame tick about every 33 ms while the scope is active
suspend fun FrameLoopOwner.run(scope: CoroutineScope) {
    while (scope.isActive) {
        dispatchAction { onFrameTick(scope) }
        // delay is cancellable, so the loop can also stop during the pause.
        delay(33L)
    }
}
