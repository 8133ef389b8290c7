/*
 * Requests one page of search results for a query, using the given page number and the configured
 * page size. It reads the tracks array and the next-page object from the response, which may or
 * may not be wrapped in "result". Each track goes through ViewFinder.parseTrack and becomes an
 * AudioSource. The next-page values, or null, are passed to toPaginationParams to form the
 * Content's pagination.
 */
package app.musiclibrary

import app.audio2.AudioContentCategory
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2

import app.parser.ViewFinder

import app.audio2.AudioSource

import com.fenriro.sdk.garnerex.musiclibrary.PageParams
import com.fenriro.sdk.garnerex.musiclibrary.SearchRequestParams

import org.json.JSONArray
import org.json.JSONObject

import android.net.Uri

import app.util.optObjectOrNull

class SearchTracksLoader(
    private val pageNumber: Int,
    private val repository: MusicLibraryRepository,
    private val query: String
) {
    suspend fun search(): ContentResult<Content> {
        val params = SearchRequestParams(PageParams(pageNumber, repository.config.tracksPerPage), query)
        val response = repository.container.musicLibraryApi.searchTracks(repository.config.searchTracksUrl, params)
        // Both stay null when the response lacks them. A null array yields an empty track list
        // below.
        var nextPageParams: PageParams? = null
        var tracksJsonArray: JSONArray? = null

        JSONObject(response.string()).let { page ->
            if (page.has("result")) {
                // When "result" is present, only its contents are read, and the top-level "tracks"
                // and "next_page" keys are ignored.
                page.optObjectOrNull("result")?.let { result ->
                    tracksJsonArray = result.optJSONArray("tracks")
                    // getInt throws if "number" or "size" is missing or not numeric, which fails
                    // the whole search instead of dropping the next page.
                    result.optObjectOrNull("next_page")?.let { nextPage ->
                        nextPageParams = PageParams(nextPage.getInt("number"), nextPage.getInt("size"))
                    }
                }
            } else {
                page.optObjectOrNull("next_page")?.let { nextPage ->
                    nextPageParams = PageParams(nextPage.getInt("number"), nextPage.getInt("size"))
                }
                tracksJsonArray = page.optJSONArray("tracks")
            }
        }

        return Data2(Content(
            emptyList<AudioSource>(),
            tracksJsonArray?.let { tracks ->
                (0 until tracks.length()).map { tracks.getJSONObject(it) }.map {
                    val parsedSource = ViewFinder.parseTrack(it)
                    // Track duration for music library is in nanos
                    AudioSource(parsedSource.id, parsedSource.title, Uri.parse(parsedSource.url),
                        parsedSource.duration / 1000000L, parsedSource.artist, parsedSource.coverUrl, false, 2, 0L, 0L,
                        parsedSource.url, null, emptyList<Int>(), emptyList<Int>(), emptyList<Int>(), 0)
                }
            } ?: emptyList<AudioSource>(),
            emptyList<AudioContentCategory>(),
            emptyList<AudioContentCategory>(),
            emptyList<AudioContentCategory>(),
            emptyList<AudioContentCategory>(),
            ViewFinder.toPaginationParams(nextPageParams)
        ))
    }
}
