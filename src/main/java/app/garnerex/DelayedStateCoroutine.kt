/*
 * Waits 300 ms and then sets the view model's open event to More with false, and
 * DelayedStateCoroutine runs this wait as a launch block.
 */
package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import kotlinx.coroutines.delay

internal suspend fun delayedState(owner: GarneRexViewModel) {
    delay(300L)
    owner.setOpenEvent(More.INSTANCE, false)
}

/** The launch block for delayedState. */
class DelayedStateCoroutine(
    private val viewModel: GarneRexViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = delayedState(viewModel)
}
