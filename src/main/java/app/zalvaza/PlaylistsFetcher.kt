package app.zalvaza

import app.audio2.AudioContentCategory
import audio.browser.ContentResult
import audio.browser.Data2

/** Fetches playlists from the remote API and maps them to AudioContentCategory. */
internal suspend fun ZalvazaRepository.fetchPlaylistCategories(
    page: Int
): ContentResult<List<AudioContentCategory>> {
    // No error handling here, so a failing call throws instead of returning Failure.
    val response = holder.get().fetchPlaylists(1, page)
    // Remote playlists carry an image but no local icon or background.
    return Data2(response.data.map { item ->
        AudioContentCategory(item.id, app.audio2.BrowseSection.COLLECTION, null, item.attributes.name,
            item.attributes.image, null)
    })
}
