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
): ContentResult {
    // The tag key goes into the filter name, e.g. key "mood" gives "filter[tags][mood]"; pages
    // hold 8 songs.
    val response = holder.get().fetchSongsFiltered(
        mapOf("filter[tags][$key]" to filterQuery),
        page,
        8
    )
    val tracks = parseResponse(response)
    // The next page comes from the response links and the current page.
    val params = nextPageParams(page, response.links)
    return Data2(
        Content(
            trendingTracks = tracks,
            playlists = emptyList(),
            mainContent = emptyList(),
            podcasts = emptyList(),
            artists = emptyList(),
            albums = emptyList(),
            nextPage = params.toPaginationParams()
        )
    )
}
