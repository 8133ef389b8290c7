/*
 * Publishes a loading state, loads the main page content on the IO dispatcher, then publishes the
 * lists and a final state. The first state depends on current data: empty main page tracks give
 * FirstState, a running refresh gives InProgress, otherwise IdleState. A load error goes to
 * handleLoadingError and returns before any list changes. LoadSourcesContinuation is the launch
 * block that runs loadSources.
 */
package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** Loads the main page content and updates the open state and the page lists. */
internal suspend fun GarneRexViewModel.loadSources() {
    val es2: LoadState = when {
        getMainPageTracks().isEmpty() -> FirstState.INSTANCE
        isRefreshing -> InProgress.INSTANCE
        else -> IdleState.INSTANCE
    }
    setOpenEvent(es2, false)

    val content = viewModelScope.async(Dispatchers.IO) {
        measureMainContent()
    }.await()

    val error = content.error
    if (error != null) {
        handleLoadingError(error)
        return
    }

    notifyMainPageTracksChanged(ArrayList(content.trendingTracks))
    playlistsLive.value = ArrayList(content.playlists)
    artistsLive.value = ArrayList(content.artists)

    // Genres count as content but are not published here, so a load with only genres still ends in
    // IdleState rather than EmptyState2.
    val hasAny = content.trendingTracks.isNotEmpty() ||
            content.playlists.isNotEmpty() ||
            content.genres.isNotEmpty() ||
            content.artists.isNotEmpty()
    setOpenEvent(if (hasAny) IdleState.INSTANCE else EmptyState2.INSTANCE, false)
}

/** The launch block that GarneRexViewModel.loadMainContent starts. */
class LoadSourcesContinuation(
    private val viewModel: GarneRexViewModel,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loadSources()
}
