package app.garnerex

import app.audio2.TrackData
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
