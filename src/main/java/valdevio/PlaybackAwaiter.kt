/*
 * A coroutine body that suspends until the view model's captions processor returns from
 * awaitCompletion.
 */
package valdevio

import kotlinx.coroutines.CoroutineScope

class PlaybackAwaiter(
    val viewModel: CaptionsEditorViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.captionsProcessor.awaitCompletion()
    }
}
