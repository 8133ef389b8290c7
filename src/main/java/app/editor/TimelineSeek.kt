@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * The timeline editors' seeking (TimelineBaseViewModel): selectTimelineIndex hands the position to
 * the view model's one-slot channel (IndexEmitter), and the collector the view model launches at
 * its start takes each one in turn, seeks the player there and publishes it as the position.
 * The first constructor argument is the completion the Java callers pass (null).
 */
class IndexEmitter(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: TimelineBaseViewModel,
    private val index: Int
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.bufferedChannel as SendChannel<Any?>).send(index)
    }
}

class DraftsFlowCollector(
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val viewModel: TimelineBaseViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (index in viewModel.bufferedChannel as ReceiveChannel<*>) {
            viewModel.seekTo(index as Int)
            viewModel.indexLiveData.postValue(index)
        }
    }
}
