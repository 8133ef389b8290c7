/*
 * Loads one page of tracks on the IO dispatcher and merges it into the view model's track list,
 * then sets the idle state. With reset the page replaces the list, otherwise it is appended after
 * the current items, and any non-success result goes to handleLoadingError. The launch-block class
 * only forwards its page and flag.
 */
package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.LoadError
import app.audio2.LoadSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlinx.coroutines.async
import app.draft.TrackData

internal suspend fun GarneRexViewModel.fetchPlaylistsCoroutine(item: Int, reset: Boolean) {
    val loader = viewModelScope.async(Dispatchers.IO) {
        loadTrackPage(item, feedSource.pageSize())
    }

    when (val loadResult = loader.await()) {
        is LoadSuccess -> {
            val res = mutableListOf<Any?>()
            // Example: with three items shown and a page of two, reset false gives five items and
            // reset true gives two.
            if (!reset) {
                (tracks.value as List<*>?)?.let(res::addAll)
            }
            res.addAll(loadResult.items.toList())
            tracks.value = res
            setOpenEvent(IdleState.INSTANCE, true)
        }
        else -> handleLoadingError((loadResult as? LoadError))
    }
}

/** The launch block that GarneRexViewModel.loadTracks starts for a page of tracks. */
class FetchPlaylistsCoroutine(
    private val viewModel: GarneRexViewModel,
    private val page: Int,
    private val first: Boolean,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchPlaylistsCoroutine(page, first)
}
