/*
 * Forwards a tag query to the view model's feed source and returns its LoadResult unchanged.
 */
package app.garnerex

import app.audio2.LoadResult

internal suspend fun TracksViewModel.fetchRemote(queryChanged: String): LoadResult {
    return this.feedSource.loadTags(queryChanged)
}
