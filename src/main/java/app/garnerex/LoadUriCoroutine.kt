package app.garnerex

import app.audio.MusicDataSource
import app.audio2.AudioSource

/**
 * Throws ClassCastException when resourceProvider is not a MusicDataSource.
 */
internal suspend fun loadUri(repository: TracksViewModel, request: AudioSource) =
    (repository.resourceProvider as MusicDataSource).getAudioData(request.uri)
