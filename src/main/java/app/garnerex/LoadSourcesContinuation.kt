package app.garnerex

import androidx.lifecycle.viewModelScope
import common.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Loads the main page content and updates the open state and the page lists. */
internal suspend fun GarneRexViewModel.loadSources() {
    // The first matching branch wins, so an empty track list reports FirstState even while the
    // feed source is still loading.
    val es2: OpenEventState = when {
        mainPageTracks.isEmpty() -> FirstState
        feedSource.isLoading() -> InProgress
        else -> IdleState
    }
    setOpenEvent(es2, notifyListeners = false)

    val content = viewModelScope.async(Dispatchers.IO) {
        measureMainContent()
    }.await()

    val error = content.error
    // On error the page lists keep their previous values and the final open state is never set.
    if (error != null) {
        handleLoadingError(error)
        return
    }

    notifyMainPageTracksChanged(ListUtils.prepareTracks(content.trendingTracks))
    playlistsLive.value = ListUtils.prepareItems(content.playlists)
    artistsLive.value = ListUtils.prepareItems(content.artists)

    val hasAny = content.trendingTracks.isNotEmpty() ||
            content.playlists.isNotEmpty() ||
            content.genres.isNotEmpty() ||
            content.artists.isNotEmpty()
    setOpenEvent(if (hasAny) IdleState else EmptyState2, notifyListeners = false)
}
