package app.captions6

import android.util.Log
import kotlinx.coroutines.delay

/** Requests the transcription stored at [location] and emits the matching state. */
suspend fun transcribeByLocation(obj : CaptionsProcessor, location: String) {
    // Counted before the request, so attempts includes the current try.
    obj.attempts += 1
    Log.d("CaptionsProcessor", "Transcribe by location = $location")
    obj.state.emit(TranscribeInProgressState)
    when (val progress = obj.transcriber.transcribe(location)) {
        TranscribeNoInternetResult ->
            obj.state.emit(TranscribeNoInternetState)
        is TranscribeSuccessResult ->
            obj.state.emit(TranscribeSuccessState(progress.resultList))
        TranscribeNoContentResult -> {
            Log.d("CaptionsProcessor", "No transcribed results by location = $location, attempt = ${obj.attempts}!")
            // Without a stopped animation job, nothing is emitted after the wait.
            delay(obj.requestTranscribe)
            emitRequestedIfJobStopped(obj)
        }
        TranscribeNotFoundResult -> {
            Log.w("CaptionsProcessor", "Server could not find transcribed result by location. Restart!", null)
            obj.state.emit(TranscribeNotFoundState)
        }
        is TranscribeFailureResult ->
            obj.state.emit(TranscribeFailedState)
    }
}


private suspend fun emitRequestedIfJobStopped(obj : CaptionsProcessor) {
    // emit requested state only when an animation job exists and is no longer active
    if (obj.animationJob?.isActive == false)
        obj.state.emit(TranscribeRequestedState(true))
}
