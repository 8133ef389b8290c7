package app.musiclibrary

import app.data.AudioContent
import app.data.LoaderResult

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
    suspend fun search(): LoaderResult.Data<AudioContent> {
        // Requests page pageNumber with the configured page size.
        val params = SearchRequestParams(PageParams(pageNumber, repository.config.pageSize), query)
        val response = repository.container.musicLibraryApi.searchTracks(repository.config.searchTracksUrl, params)
        var nextPageParams: PageParams? = null
        var tracksJsonArray: JSONArray? = null

        // Tracks and next_page may sit inside a "result" object or at the top level of the
        // response.
        JSONObject(response.string()).let { page ->
            if (page.has("result")) {
                page.optObjectOrNull("result")?.let { result ->
                    tracksJsonArray = result.optJSONArray("tracks")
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

        return LoaderResult.Data(AudioContent(
            allTracks = tracksJsonArray?.let { tracks ->
                (0 until tracks.length()).map { tracks.getJSONObject(it) }.map {
                    val parsedSource = ViewFinder.parseTrack(it)
                    AudioSource(
                        internalId = parsedSource.id,
                        name = parsedSource.title,
                        uri = Uri.parse(parsedSource.url),
                        durationMs = parsedSource.duration / 1000000L, // Track duration for music library is in nanos
                        author = parsedSource.artist,
                        coverUrl = parsedSource.coverUrl,
                        downloadUrl = parsedSource.url
                    )
                }
            } ?: emptyList(),
            genres = emptyList(),
            moods = emptyList(),
            trendingTracks = emptyList(),
            playlists = emptyList(),
            artists = emptyList(),
            nextPage = ViewFinder.toPaginationParams(nextPageParams)
        ))
    }
}
