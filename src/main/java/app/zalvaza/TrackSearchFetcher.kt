/*
 * Runs one filtered song search and wraps the parsed tracks, together with next-page params
 * derived from the response links, in a Content.
 */
package app.zalvaza

import app.mapping.toPaginationParams
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2

/** Searches tracks via the remote API using a tag filter query. */
internal suspend fun ZalvazaRepository.fetchSearchTracks(
    filterQuery: String,
    key: String,
    page: Int
): ContentResult<Content> {
    // With key "genre" and filterQuery "rock", the request carries "filter[tags][genre]" = "rock".
    val response = holder.get().fetchSongsFiltered(
        mapOf("filter[tags][$key]" to filterQuery),
        page,
        8
    )
    val tracks = ZalvazaRepository.parseResponse(this, response)
    val params = ZalvazaRepository.nextPageParams(this, page, response.links)
    return Data2(
        Content(tracks, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
            params.toPaginationParams())
    )
}
