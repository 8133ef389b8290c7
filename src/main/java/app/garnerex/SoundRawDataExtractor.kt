package app.garnerex

import android.os.SystemClock
import app.audio2.AudioSource
import app.effects.ui.OneTimeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.soundRawDataExtractor(viewModel: TracksViewModel, mediaUri: AudioSource) {
    // Set before extraction starts; this function never resets it.
    viewModel.isRefreshing = true

    val started = SystemClock.elapsedRealtime()

    // Extraction runs on the IO dispatcher. await suspends the caller until the raw data is ready,
    // so the event below always carries it.
    val rawData = async(Dispatchers.IO) {
        viewModel.extractRawData(mediaUri)
    }.await()

    val timeElapsed = SystemClock.elapsedRealtime() - started
    val message = "Sound raw data [${mediaUri.name}] extraction time = $timeElapsed ms"

    viewModel.resultEvent.i(OneTimeEvent(ApplyTrack(mediaUri, rawData)))
}
