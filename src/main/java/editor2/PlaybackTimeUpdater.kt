package editor2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the music is edited (EditorEventListener action 2005, kept as playbackTimeJob): the music
 * player's position is published as the playback time, every [UPDATE_INTERVAL_MS], until the job
 * is cancelled.
 */
class PlaybackTimeUpdater(
    val viewModel: EditorViewModel2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            viewModel.positionMsLive.postValue(viewModel.musicPositionMs())
            delay(UPDATE_INTERVAL_MS)
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 100L
    }
}
