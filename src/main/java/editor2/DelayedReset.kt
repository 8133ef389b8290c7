/*
 * Waits 300 ms, then offers the visual kind to speedFlow without suspending.
 */
package editor2

import kotlinx.coroutines.delay

suspend fun delayedReset(viewModel: EditorViewModel) {
    delay(300L)
    viewModel.speedFlow.trySend(EffectKind.visualKind)
}
