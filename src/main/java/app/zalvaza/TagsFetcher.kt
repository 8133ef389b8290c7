package app.zalvaza

import app.audio2.AudioContentCategory
import audio.browser.ContentResult
import audio.browser.Data2

/** Fetches tags from the remote API and maps them to AudioContentCategory. */
internal suspend fun ZalvazaRepository.fetchTagCategories(
    label: String
): ContentResult<List<AudioContentCategory>> {
    // Only the first page of up to 100 tags is requested, so any tags beyond 100 are not returned.
    val response = holder.get().fetchTags(label, pageNumber = 1, pageSize = 100)
    return Data2(response.data.map { data ->
        AudioContentCategory(data.id, app.audio2.BrowseSection.GENRE, null, data.attributes.name, null, null)
    })
}
