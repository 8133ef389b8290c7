package app.garnerex

import app.audio2.AudioSource
import app.audio2.LoadError
import app.audio2.LoadSuccess
import app.util.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadMediaItems(owner: GarneRexViewModel, isForced: Boolean, query: String) {
    val feedSource = owner.feedSource
    // A forced reload drops pagination and restarts at page 1. Otherwise it continues from the
    // stored page, defaulting to 1.
    val pageIndex = if (isForced) {
        feedSource.pagination = null
        1
    } else {
        feedSource.pagination?.index ?: 1
    }

    // The first page clears the list so that results replace old tracks instead of being appended
    // to them.
    val loadState = if (pageIndex == 1) {
        feedSource.pagination = null
        owner.tracksLiveData.value = emptyList()
        FirstState
    } else {
        InProgress
    }

    owner.setOpenEvent(loadState, false)

    val loadResult = withContext(Dispatchers.IO) {
        fetchContent(owner, query, pageIndex)
    }

    owner.setOpenEvent(IdleState, true)

    if (loadResult is LoadSuccess) {
        // Builds a new list instead of changing the current value, so observers receive a fresh
        // value.
        val tracks = ArrayList<AudioSource>()
        val existing = owner.tracksLiveData.value
        if (existing != null) {
            tracks.addAll(existing)
        }
        tracks.addAll(ViewFinder.asSafeTrackList(loadResult.items))
        owner.tracksLiveData.value = tracks
    } else {
        // Gets null when the result is neither a success nor a LoadError.
        owner.handleLoadingError(loadResult as? LoadError)
    }
}
