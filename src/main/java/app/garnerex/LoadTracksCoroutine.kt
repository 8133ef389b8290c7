/*
 * Loads tracks from the repository in descending order for the given category, title query and
 * page size, and turns the result into a browser state. Loaded tracks become content, an empty
 * result becomes an error state, and a repository failure becomes an error state holding its
 * exception.
 */
package app.garnerex

import app.audio2.MusicRepository
import app.audio2.DurationTrackData
import app.audio2.TrackCategory
import app.draft.SortOrder
import audio.browser.EmptyQueryError
import audio.browser.ErrorState
import audio.browser.Failure
import audio.browser.Data2
import audio.browser.TrackItem
import audio.browser.TracksContent
import audio.browser.TracksNotFoundError
import audio.browser.TracksState

suspend fun loadTracksCoroutine(
    repository: MusicRepository,
    trackCategory: TrackCategory?,
    query: String,
    pageSize: Int,
    page: Int
): TracksState {
    val result = repository.loadTracks(
        trackCategory = trackCategory,
        sortDirection = SortOrder.DESC,
        searchTitle = query,
        pageSize = pageSize
    )

    return when (result) {
        is Data2<*> -> {
            // Each element is cast to DurationTrackData and wrapped with both flags false, so an
            // element of another type throws ClassCastException here.
            val trackItems = (result.data as List<*>).map { TrackItem(it as DurationTrackData, false, false) }
            // For example, an empty query with no results gives ErrorState(EmptyQueryError()),
            // while a query such as "jazz" with no results gives
            // ErrorState(TracksNotFoundError()).
            if (trackItems.isNotEmpty()) {
                TracksContent(trackItems)
            } else {
                // An empty query and a query without matches are reported differently
                ErrorState(if (query.isEmpty()) EmptyQueryError() else TracksNotFoundError())
            }
        }
        is Failure<*> -> ErrorState(result.exception)
        else -> throw NoWhenBranchMatchedException()
    }
}
