/*
 * Reads a track's raw sound data on the IO dispatcher, measures how long it took, and posts the
 * track with its data as a one-shot ApplyTrack event; SoundRawDataExtractor wraps the call so it
 * can be launched.
 */
package app.garnerex

import app.media.SoundRawData
import kotlin.coroutines.Continuation

import android.os.SystemClock
import app.audio2.AudioSource
import app.effects.ui.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.soundRawDataExtractor(viewModel: TracksViewModel, mediaUri: AudioSource) {
    // isRefreshing is true only across the read and is cleared before the result is posted.
    viewModel.isRefreshing = true

    val started = SystemClock.elapsedRealtime()

    val rawData = async(Dispatchers.IO) {
        loadUri(viewModel, mediaUri) as SoundRawData
    }.await()

    // elapsedRealtime is monotonic, so wall-clock changes cannot skew the measured time.
    val timeElapsed = SystemClock.elapsedRealtime() - started
    val message = "Sound raw data [${mediaUri.title}] extraction time = $timeElapsed ms"

    viewModel.isRefreshing = false
    // postValue works from any thread; observers receive the event on the main thread.
    viewModel.resultEvent.postValue(OneTimeEvent(ApplyTrack(mediaUri, rawData)))
}

/** The launch block that reads the prepared track's waveform and posts it for applying. */
class SoundRawDataExtractor(
    private val viewModel: TracksViewModel,
    private val track: AudioSource,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.soundRawDataExtractor(viewModel, track)
}
