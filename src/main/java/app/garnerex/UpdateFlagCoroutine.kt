package app.garnerex

import app.audio2.DurationTrackData as TrackData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateFlag(holder: TrackViewHolder, item: TrackData, adapter: TrackListAdapter) {
    // The readiness check runs on Dispatchers.IO. The holder is updated back on the caller's
    // dispatcher.
    val flag: Boolean = withContext(Dispatchers.IO) {
        checkTransitionReady(item, adapter)
    }
    holder.setAvailable(flag)
}

/** Whether the row's track may be used (TransitionReadyCheck: a local track must pass the validator). */
internal fun CoroutineScope.checkTransitionReady(item: TrackData, adapter: TrackListAdapter): Boolean =
    TransitionReadyCheck(item, adapter, null).invoke(this, null) as Boolean

/** The launch block TrackViewHolder starts for a row: updateFlag on the row's track. */
class UpdateFlagCoroutine(
    private val holder: TrackViewHolder,
    private val item: TrackData,
    private val adapter: TrackListAdapter,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updateFlag(holder, item, adapter)
}
