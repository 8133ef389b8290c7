package app.garnerex

import androidx.lifecycle.viewModelScope
import app.audio2.AudioContentCategory
import app.audio2.BrowseSection
import app.audio2.LoadResult
import kotlinx.coroutines.launch

/** Loads the playlists (or, for ARTIST, the artists) of the categories page into loadingState. */
fun GarneRexViewModel.loadCategories(type: BrowseSection) {
    categoriesType = type
    pendingResults.add(DelayedLoadAction.INSTANCE)
    loadJob2 = viewModelScope.launch { loadTracksContinuation(this@loadCategories) }
}

/** Loads the tags of a category (its id names their kind) into loadingState. */
fun GarneRexViewModel.loadCategoryTags(category: AudioContentCategory) {
    pendingResults.add(OpenCategoryParcel(category))
    loadJob2 = viewModelScope.launch { applyLoadOutcome(category.internalId) }
}

/** The list that loadCategories asked for. */
internal suspend fun GarneRexViewModel.requestTracks(): LoadResult =
    if (categoriesType == BrowseSection.ARTIST) feedSource.loadArtists() else feedSource.loadPlaylist(1)
