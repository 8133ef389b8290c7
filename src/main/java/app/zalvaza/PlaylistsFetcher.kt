package app.zalvaza

import android.util.Log
import app.audio2.AudioContentCategory
import audio.browser.ContentResult
import audio.browser.Data2
import audio.browser.Failure
import audio.browser.NetworkError
import java.net.ConnectException

/** Fetches playlists from the remote API and maps them to AudioContentCategory. */
internal suspend fun ZalvazaRepository.fetchPlaylistCategories(
    page: Int
): ContentResult<List<AudioContentCategory>> {
    val response = try {
        holder.get().fetchPlaylists(1, page)
    } catch (error: ConnectException) {
        // Unreachable, as the songs' fetch answers it: the browser shows its connection error.
        Log.w("ZalvazaRepository", "Zalvaza api error", error)
        return Failure(NetworkError())
    }
    // Remote playlists carry an image but no local icon or background.
    return Data2(response.data.map { item ->
        AudioContentCategory(item.id, app.audio2.BrowseSection.COLLECTION, null, item.attributes.name,
            item.attributes.image, null)
    })
}
