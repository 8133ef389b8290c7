/*
 * Loads tracks for a category, mode and limit through loadTracksCoroutine on the IO dispatcher and
 * emits the result on the owner's trackEvents, turning UnknownError into DefaultCategory as the
 * category loader does.
 */
package app.garnerex

import app.audio2.MusicRepository
import app.audio2.TrackCategory
import app.draft.ConnectionState
import audio.browser.ErrorState
import audio.browser.UnknownError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @param sound The category to load the tracks for. Null skips the connection check.
 */
suspend fun CoroutineScope.soundPlayCoroutine(mode: Int, limit: Int, sound: TrackCategory?, repository: MusicRepository, owner: MusicLibraryViewModel, soundName: String) {
    // Without a CONNECTED state a category load stops here and emits DefaultCategory.INSTANCE in
    // place of any result.
    if (sound != null && owner.stateFlow.value != ConnectionState.CONNECTED) {
        owner.trackEvents.tryEmit(DefaultCategory.INSTANCE)
        return
    }

    // LoadingStarted and the selection refresh happen only for a null category or mode 0; mode 1
    // with a category loads without them.
    val job = if (sound == null || mode == 0) {
        owner.trackEvents.tryEmit(LoadingStarted)
        launch {
            owner.refreshSelection()
        }
    } else null

    val p = withContext(Dispatchers.IO) {
        loadTracksCoroutine(mode, limit, sound, repository, soundName)
    }
    // job is null when no refresh was started.
    job?.cancel()

    owner.trackEvents.tryEmit(
        (p as? ErrorState)?.error?.let { if (it is UnknownError) DefaultCategory.INSTANCE else null }
            ?: SetLoadingStatusAction(p)
    )
}
