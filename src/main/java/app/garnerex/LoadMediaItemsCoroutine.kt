/*
 * Loads a page of search results into the view model's track list and reports progress through
 * setOpenEvent before and after the fetch, which runs on the IO dispatcher.
 */
package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import app.audio2.AudioSource
import app.audio2.LoadError
import app.audio2.LoadSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMediaItems(owner: GarneRexViewModel, isForced: Boolean, query: String) {
    val feedSource = owner.feedSource
    // A forced load discards pagination and restarts at page 1, and otherwise the page comes from
    // pagination, or is 1 when there is none.
    val pageIndex = if (isForced) {
        feedSource.pagination = null
        1
    } else {
        feedSource.pagination?.index ?: 1
    }

    // Page 1 starts a fresh list, so earlier tracks are cleared before the fetch.
    val loadState = if (pageIndex == 1) {
        feedSource.pagination = null
        owner.tracks.value = emptyList<Any>()
        FirstState.INSTANCE
    } else {
        InProgress.INSTANCE
    }

    owner.setOpenEvent(loadState, false)

    val loadResult = withContext(Dispatchers.IO) {
        fetchContent(owner, query, pageIndex)
    }

    owner.setOpenEvent(IdleState.INSTANCE, true)

    if (loadResult is LoadSuccess) {
        // A new list holding the existing items followed by the fetched ones is built, so page 2's
        // items come after page 1's and the assignment stores a different object.
        val tracks = ArrayList<Any?>()
        val existing = owner.tracks.value as List<*>?
        if (existing != null) {
            tracks.addAll(existing)
        }
        tracks.addAll(loadResult.items)
        owner.tracks.value = tracks
    } else {
        // A result that is not a LoadError reaches the handler as null.
        owner.handleLoadingError(loadResult as? LoadError)
    }
}

/** The launch block that GarneRexViewModel.search starts. */
class LoadMediaItemsCoroutine(
    private val viewModel: GarneRexViewModel,
    private val isForced: Boolean,
    private val query: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadMediaItems(viewModel, isForced, query)
}
