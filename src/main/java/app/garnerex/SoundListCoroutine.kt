/*
 * Asks the repository for one category's tracks and turns the answer into a LoadResult: a Success
 * of CategoryItem wrappers, or an ErrorState.
 */
package app.garnerex

import app.audio2.MusicRepository
import app.audio2.TrackCategory
import audio.browser.Data2
import audio.browser.EmptyNameError
import audio.browser.ErrorState
import audio.browser.Failure
import audio.browser.GenericBrowserError
import audio.browser.LoadResult
import audio.browser.Success
import audio.browser.CategoryItem

suspend fun soundListCoroutine(sound: TrackCategory?, repository: MusicRepository, soundName: String): LoadResult {
    val contentResult = repository.loadCategory(sound, soundName)
    val p: LoadResult = if (contentResult is Data2<*>) {
        val tracks = contentResult.data as List<*>
        // Every element is cast to TrackCategory, so any other element type throws here.
        val list = tracks.map { q -> CategoryItem(q as TrackCategory) }
        if (list.isNotEmpty()) {
            Success(list)
        } else ErrorState(
            if (soundName.isEmpty()) {
                EmptyNameError()
            } else GenericBrowserError()
        )
    } else if (contentResult is Failure<*>) {
        ErrorState(contentResult.exception)
    } else {
        throw NoWhenBranchMatchedException()
    }
    return p
}
