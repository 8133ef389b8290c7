/*
 * Loads one page of search results for the query from feedSource.
 */
package app.garnerex

import app.audio2.LoadResult

internal suspend fun fetchContent(owner: GarneRexViewModel, query: String, page: Int): LoadResult {
    return owner.feedSource.loadSearchResults(query, page)
}
