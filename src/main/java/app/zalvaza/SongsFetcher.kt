package app.zalvaza

import android.util.Log
import audio.browser.Content
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.NetworkError
import audio.browser.PaginationParams
import com.fenriro.sdk.garnerex.zalvaza.ZalvazaResponse
import java.net.ConnectException

/** One page of songs with their audio files, and the page after it. */
internal suspend fun ZalvazaRepository.fetchSongsPage(params: PaginationParams): ContentResult<Content> {
    val response = try {
        holder.get().fetchSongsWithAudio(params.index, params.count)
    } catch (error: ConnectException) {
        // Unreachable, as the other providers answer it: the browser shows its connection error.
        Log.w("ZalvazaRepository", "Zalvaza api error", error)
        return Failure(NetworkError())
    }
    return Data2(songsContent(this, response, params.index))
}

/** One page of the songs that match [query]; pages hold 8 songs. */
internal suspend fun ZalvazaRepository.searchSongsPage(query: String, page: Int): ContentResult<Content> {
    val response = try {
        holder.get().searchSongs(query, page, 8)
    } catch (error: ConnectException) {
        Log.w("ZalvazaRepository", "Zalvaza api error", error)
        return Failure(NetworkError())
    }
    return Data2(songsContent(this, response, page))
}

private fun songsContent(repository: ZalvazaRepository, response: ZalvazaResponse, page: Int): Content {
    val tracks = ZalvazaRepository.parseResponse(repository, response)
    val next = ZalvazaRepository.nextPageParams(repository, page, response.links)
    return Content(tracks, emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(), emptyList<Any>(),
        next?.let { PaginationParams(it.pageNumber, it.size) })
}
