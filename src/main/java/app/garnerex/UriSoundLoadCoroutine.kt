package app.garnerex

import android.net.Uri
import app.audio2.AudioSource
import app.download.prepareTrack

suspend fun uriSoundLoadCoroutine(viewModel: TracksViewModel, sound: AudioSource, uri: Uri) {
    val fetcher = viewModel.config.musicSource.downloader

    // Both callbacks share the uri and view model. They differ only in the last argument: 0 for
    // loading, 1 for loaded.
    val callback0 = PrepareTrackCallback(uri, viewModel, 0)

    val callback1 = PrepareTrackCallback(uri, viewModel, 1)

    fetcher.prepareTrack(item = sound, onLoading = callback0, onLoaded = callback1)
}
