/*
 * Loads a category's tracks through soundListCoroutine on the IO dispatcher while a child
 * coroutine refreshes the owner's selection, then emits one event on trackEvents.
 */
package app.garnerex

import app.audio2.MusicRepository
import app.audio2.TrackCategory
import audio.browser.ErrorState
import audio.browser.UnknownError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.soundLoadCoroutine(owner: MusicLibraryViewModel, sound: TrackCategory?, soundName: String, repository: MusicRepository) {
    val job = launch {
        owner.refreshSelection()
    }
    val p = withContext(Dispatchers.IO) {
        soundListCoroutine(sound, repository, soundName)
    }
    // The refresh is cancelled as soon as the load returns, whether or not it had finished.
    job.cancel()

    // UnknownError becomes DefaultCategory.INSTANCE; every other result is wrapped in
    // SetLoadingStatusAction.
    owner.trackEvents.tryEmit(
        (p as? ErrorState)?.error?.let { if (it is UnknownError) DefaultCategory.INSTANCE else null }
            ?: SetLoadingStatusAction(p)
    )
}
