/*
 * Hands a track to the repository's downloader for preparing; two PrepareTrackCallback instances,
 * kind 0 for loading and kind 1 for loaded, share the same uri and view model.
 */
package app.garnerex

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

import android.net.Uri
import app.audio2.AudioSource
import app.download.prepareTrack

suspend fun uriSoundLoadCoroutine(viewModel: TracksViewModel, sound: AudioSource, uri: Uri) {
    val fetcher = viewModel.config.repository.downloader

    val callback0 = PrepareTrackCallback(uri, viewModel, 0)

    val callback1 = PrepareTrackCallback(uri, viewModel, 1)

    fetcher.prepareTrack(item = sound, onLoading = callback0, onLoaded = callback1)
}

/** The launch block that GarneRexViewModel.prepareTrack starts: the track made playable from a file. */
class PrepareAudioTrackCoroutine(
    private val viewModel: TracksViewModel,
    private val track: AudioSource,
    private val uri: Uri,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the preparation runs in the context that launched the block.
     */
    override suspend fun invoke(scope: CoroutineScope) = uriSoundLoadCoroutine(viewModel, track, uri)
}
